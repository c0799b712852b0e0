/*
 * Click handler for the right image: it only reports the click with isLeft false and does nothing
 * when no listener is set.
 */
package com.brivovan.wisplive.ui.container;

import android.view.View;

class RightImageClickListener implements View.OnClickListener {
	RightImageClickListener(LiveTitleLayout liveTitleLayout) {
		layout = liveTitleLayout;
	}

	final LiveTitleLayout layout;

	@Override
	public void onClick(android.view.View v) {
		if (layout.titleListener != null) layout.titleListener.onTitleBtnClick(v, false);
	}
}
