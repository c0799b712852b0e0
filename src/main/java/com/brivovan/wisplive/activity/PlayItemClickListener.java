/*
 * Forwards a play list row click to PlayActivity_.onPlayListItemClick with the row position,
 * dropping the view and id arguments.
 */
package com.brivovan.wisplive.activity;

import android.view.View;
import android.widget.AdapterView;

class PlayItemClickListener implements AdapterView.OnItemClickListener {
	final PlayActivity_ activity;

	PlayItemClickListener(PlayActivity_ playActivity_) {
		this.activity = playActivity_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onPlayListItemClick(position);
	}
}
