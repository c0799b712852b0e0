/*
 * Dialog callback for MainActivity: confirming finishes the activity, while the negative choice
 * does nothing and leaves it open.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.ui.components.DialogCallback;

class ExitConfirmListener implements DialogCallback {

	final MainActivity activity;

	ExitConfirmListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onNegative() {
	}

	@Override
	public void onPositive() {
		activity.finish();
	}

}
