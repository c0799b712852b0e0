/*
 * Shows PlayActivity's channel list as plain white TextViews, one per PlayableChannel, each
 * showing the channel name.
 */
package com.brivovan.wisplive.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.ui.adapter.BaseListAdapter;

class PlayTextAdapter extends BaseListAdapter {

	final PlayActivity activity;

	PlayTextAdapter(PlayActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView item;
		if (convertView == null) {
			// New rows get 10 px padding left, top and bottom and none on the right; recycled rows
			// keep these settings, so only their text is replaced.
			item = new TextView(activity);
			item.setPadding(10, 10, 0, 10);
			item.setTextColor(Color.WHITE);
		} else
			item = (TextView) convertView;
		// The row reads its channel through activity.playListAdapter, not its own getItem, so
		// names are right only while that field refers to this adapter or to the same data.
		PlayableChannel model = (PlayableChannel) activity.playListAdapter
				.getItem(position);
		item.setText(model.getName());
		return item;
	}

}
