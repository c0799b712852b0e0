/*
 * Posts "inactive" to the default EventBus when message 4096, which ActivityState delays, is
 * delivered.
 */
package com.brivovan.cache;

import android.os.Handler;
import android.os.Message;

import de.greenrobot.event.EventBus;

final class InactiveHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4096:
			EventBus.getDefault().post("inactive");
			break;
		}
	}
}
