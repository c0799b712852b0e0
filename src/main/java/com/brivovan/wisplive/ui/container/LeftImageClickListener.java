/*
 * Click handler for the title bar's left image: it reports the click with isLeft true, then, if
 * go-back is enabled, calls onBackPressed on the bar's context cast to Activity.
 */
package com.brivovan.wisplive.ui.container;

import android.app.Activity;
import android.view.View;

class LeftImageClickListener implements View.OnClickListener {
	final LiveTitleLayout layout;

	LeftImageClickListener(LiveTitleLayout liveTitleLayout) {
		layout = liveTitleLayout;
	}

	@Override
	public void onClick(android.view.View v) {
		if (layout.titleListener != null) layout.titleListener.onTitleBtnClick(v, true);
		if (layout.goBackEnabled) {
			Activity ctx = (Activity) layout.getContext();
			ctx.onBackPressed();
		}
	}

}
