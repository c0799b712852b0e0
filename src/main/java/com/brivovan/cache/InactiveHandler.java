package com.brivovan.cache;

import android.os.Handler;
import android.os.Message;

/**
 * Posts "inactive" only for message 4096, queued by ActivityState.inActive.
 */
final class InactiveHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4096:
			de.greenrobot.event.EventBus.getDefault().post("inactive");
			break;
		}
	}
}
