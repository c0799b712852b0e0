/*
 * Shows one recommended channel from a PlayableChannel: a rounded image loaded from the channel's
 * URL, its program name and its description.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovan.crawler.Model;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.ui.components.roundedimageview.RoundedImageView;
import com.brivovan.wisplive.R;
import com.squareup.picasso.Picasso;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 推荐频道listview中item
 *
 */
@EViewGroup(R.layout.item_live_recommend)
public class RecommendItem extends RelativeLayout implements DataReceiver {
	
	/**
	 * 频道图片
	 */
	@ViewById
	RoundedImageView imageView;
	
	/**
	 * 频道标题
	 */
	@ViewById
	TextView titleView;
	
	/**
	 * 频道频道介绍
	 */
	@ViewById
	TextView descView;
	
	public RecommendItem(Context context) {
		super(context);
	}
	
	public RecommendItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public RecommendItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setData(Model model) {
		// A null model changes nothing. Otherwise the model must be a PlayableChannel, or the cast
		// throws.
		if (model != null) {
			imageView.setDefaultImageResId(R.drawable.default_pic);
			PlayableChannel pc = (PlayableChannel) model;
            // Picasso's in-memory copy for this URL is evicted first, so a later Picasso load of
            // that URL fetches it again instead of reusing the cached bitmap.
            Picasso.with(getContext()).invalidate(pc.getImageUrl());
			imageView.setImageUrl(pc.getImageUrl());
			descView.setText(pc.getDesc());
			titleView.setText(pc.getProgramName());
		}
	}

}
