/*
 * Row view for a PlayableChannel: the name goes to the title TextView and the image URL to a
 * RoundedImageView. The fields are bound by ChannelListItem_ after inflation, so setData expects
 * an instance built through it.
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

@EViewGroup(R.layout.item_channel)
public class ChannelListItem extends RelativeLayout implements DataReceiver {
	@ViewById RoundedImageView icon;
	@ViewById TextView title;

	public ChannelListItem(Context context) {
		super(context);
	}

	public ChannelListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelListItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(Model data) {
		// Null input keeps whatever the row last showed. Any other input must be a
		// PlayableChannel.
		if (data != null) {
			PlayableChannel ch = (PlayableChannel) data;
			title.setText(ch.getName());
			icon.setImageUrl(ch.getImageUrl());
		}
	}
}
