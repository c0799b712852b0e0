/*
 * Ties PlayActivity's title bar and play list to the video view's visibility events: on hide both
 * disappear, while on show only the title bar returns and the list stays hidden.
 */
package com.brivovan.wisplive.activity;

import android.view.View;

import com.brivovan.player.video.VisibilityListener;

class PlayVisibilityListener implements VisibilityListener {

	final PlayActivity activity;

	PlayVisibilityListener(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onHide() {
		activity.titleLayout.hide();
		activity.playListView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onShow() {
		activity.titleLayout.show();
	}
};
