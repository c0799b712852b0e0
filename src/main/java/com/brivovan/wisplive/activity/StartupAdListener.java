/*
 * Reacts to the startup ad: dismissal ends startup at once, and failure posts message 0 to the
 * activity's timeoutHandler two seconds later. Both paths do nothing once activity.finished is
 * set.
 */
package com.brivovan.wisplive.activity;

import android.util.Log;

import com.brivovan.ad.AdStatusListener;

class StartupAdListener implements AdStatusListener {
	final StartupActivity activity;

	StartupAdListener(StartupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdDismissed() {
		Log.i("", "dismissed");
		if (!activity.finished) {
			activity.finishStartup();
		}
	}

	@Override
	public void onAdFailed(String message) {
		Log.i("", "failed" + message);
		if (!activity.finished) {
			activity.timeoutHandler.sendEmptyMessageDelayed(0, 2000L);
		}
	}

	@Override
	public void onAdPresent() {
		Log.i("", "present");
	}
}
