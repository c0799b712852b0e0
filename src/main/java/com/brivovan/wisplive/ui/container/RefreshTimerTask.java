/*
 * Timer task that posts message 10 to the layout's TimeHandler, so the clock update leaves the
 * Timer thread.
 */
package com.brivovan.wisplive.ui.container;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
	RefreshTimerTask(LiveTitleLayout liveTitleLayout) {
		layout = liveTitleLayout;
	}

	final LiveTitleLayout layout;

	public void run() {
		layout.handler.sendEmptyMessage(10);
	}
}
