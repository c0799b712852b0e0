/*
 * Opens AboutActivity with the left-push animation when MainActivity's right title button is
 * pressed; presses on the left button do nothing.
 */
package com.brivovan.wisplive.activity;

import android.view.View;

import com.brivovan.wisplive.ui.container.TitleBtnClickListener;

class MainTitleBtnListener implements TitleBtnClickListener {

	final MainActivity activity;

	MainTitleBtnListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onTitleBtnClick(View botton, boolean isLeftBtn) {
		if (!isLeftBtn) {
			ActivityStarter.startActivity(activity, AboutActivity.class, true);
		}
	}

}
