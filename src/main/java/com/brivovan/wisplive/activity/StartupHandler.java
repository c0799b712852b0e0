/*
 * Calls StartupActivity.finishStartup for message 0 and ignores all others; unlike
 * StartupAdListener, it does not test activity.finished first.
 */
package com.brivovan.wisplive.activity;

import android.os.Handler;
import android.os.Message;

class StartupHandler extends Handler {
	final StartupActivity activity;

	StartupHandler(StartupActivity xLogActivity) {
		this.activity = xLogActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.finishStartup();
			break;
		default:
			break;
		}
	}
}
