/*
 * Handler that answers message 10 by writing the current time into the title bar's clock text; it
 * ignores every other message code.
 */
package com.brivovan.wisplive.ui.container;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

class TimeHandler extends Handler {
	TimeHandler(LiveTitleLayout liveTitleLayout) {
		layout = liveTitleLayout;
	}

	final LiveTitleLayout layout;

	public void handleMessage(Message msg) {
		switch(msg.what){
			case 10:
				Date currentTime = new Date();
				// HH gives a 24-hour clock, and minutes are the finest unit, which matches the
				// one-minute refresh.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				String dateString = formatter.format(currentTime);
				layout.timeText.setText(dateString);
				break;
		}
	}
}
