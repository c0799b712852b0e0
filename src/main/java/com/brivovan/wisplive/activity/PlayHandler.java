/*
 * Turns messages posted to this handler into PlayActivity calls: what 1 plays next, 2 schedules
 * hiding, and 3 clears exitPressCount; other values are ignored.
 */
package com.brivovan.wisplive.activity;

import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler {
	final PlayActivity activity;

	PlayHandler(PlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.playNext();
			break;
		case 2:
			activity.scheduleHide();
			break;
		case 3:
			activity.exitPressCount = 0;
			break;
		default:
			break;
		}
	}
}
