/*
 * Starts an activity by class from any Context, optionally with the left-push transition; the
 * two-argument form always starts without animation.
 */
package com.brivovan.wisplive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivovan.wisplive.R;

public class ActivityStarter {

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, false);
	}

	public static void startActivity(Context context, Class<?> cls,
			boolean animation) {
		Intent intent = new Intent(context, cls);
		context.startActivity(intent);
		// Only an Activity can override the pending transition, so a plain Context such as the
		// application context launches without animation even when asked.
		if (context instanceof Activity && animation) {
			((Activity) context).overridePendingTransition(
					R.anim.push_left_in, R.anim.push_left_out);
		}
	}

}
