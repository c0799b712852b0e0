/*
 * Reacts to MainActivity messages by their what code: resetting currentIndex to 0, stopping the
 * update checker, or stopping it and saving a download id.
 */
package com.brivovan.wisplive.activity;

import android.os.Handler;
import android.os.Message;

import com.brivovan.utils.PreferenceHelper;

class MainHandler extends Handler {

	final MainActivity activity;

	MainHandler(MainActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10010:
			activity.currentIndex = 0;
			break;
		case 2:
			activity.updateChecker.stopThread();
			break;
		case 3:
			activity.updateChecker.stopThread();
			// Long.parseLong throws NumberFormatException unless msg.obj is a numeric String; the
			// parsed value is committed under downloadId.
			long id = Long.parseLong((String) msg.obj);
			PreferenceHelper helper = PreferenceHelper
					.getDefaultInstance(activity);
			helper.putAndCommit("downloadId", id);
			break;
		}
	}
}
