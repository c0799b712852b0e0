/*
 * Turns lifecycle calls into EventBus posts: inActive schedules message 4096 on InactiveHandler to
 * post "inactive" after 300 ms. A call to active within that window cancels it, so a quick switch
 * posts only "active".
 */
package com.brivovan.cache;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import de.greenrobot.event.EventBus;

public class ActivityState {
	private static Handler delayHandler = new InactiveHandler();
	private static LocalBroadcastManager broadcastManager = null;

	public static void active() {
		delayHandler.removeMessages(4096);
		EventBus.getDefault().post("active");
	}

	public static void inActive() {
		// Each call queues another 4096 message, and active removes every pending one.
		delayHandler.sendEmptyMessageDelayed(4096, 300);
	}

	public static void init(Context ctx) {
		ActivityState.broadcastManager = LocalBroadcastManager.getInstance(ctx);
	}
}
