/*
 * Handles PlayActivity's title buttons: the left one finishes the activity, and the right one
 * toggles the play list on and off.
 */
package com.brivovan.wisplive.activity;

import android.view.View;

import com.brivovan.wisplive.ui.container.TitleBtnClickListener;

class PlayTitleBtnListener implements TitleBtnClickListener {

	final PlayActivity activity;

	PlayTitleBtnListener(PlayActivity act) {
		activity = act;
	}

	@Override
	public void onTitleBtnClick(View botton, boolean isLeftBtn) {
		if (isLeftBtn) {
			activity.finish();
		} else {
			// INVISIBLE keeps the list's space in the layout; any state other than VISIBLE, GONE
			// included, is switched back to VISIBLE.
			if (activity.playListView.getVisibility() == View.VISIBLE) {
				activity.playListView.setVisibility(View.INVISIBLE);
			} else {
				activity.playListView.setVisibility(View.VISIBLE);
			}
		}
	}

}
