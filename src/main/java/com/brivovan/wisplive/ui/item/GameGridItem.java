/*
 * Grid cell that shows a PlayableChannel's name and image. R.drawable.default_pic is set as the
 * default image before the URL is passed to the RoundedImageView. The icon and title fields are
 * @ViewById and must be bound before setData is called.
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

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_game_grid)
public class GameGridItem extends RelativeLayout implements DataReceiver {
	@ViewById RoundedImageView icon;
	@ViewById TextView title;

	public GameGridItem(Context context) {
		super(context);
	}

	public GameGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(Model data) {
		// A null model keeps the old content. Any non-null model must be a PlayableChannel or the
		// cast throws.
		if (data != null) {
			PlayableChannel ch = (PlayableChannel) data;
			title.setText(ch.getName());
			// The default is set before setImageUrl, so it is already in place when the URL is
			// applied.
			icon.setDefaultImageResId(R.drawable.default_pic);
			icon.setImageUrl(ch.getImageUrl());
		}
	}

}
