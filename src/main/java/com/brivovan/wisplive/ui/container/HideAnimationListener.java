/*
 * Animation callback that sets a LiveTitleLayout to GONE once its exit animation ends, so the bar
 * gives up its space only after it has slid out.
 */
package com.brivovan.wisplive.ui.container;

import android.view.View;
import android.view.animation.Animation;

import com.brivovan.ui.base.AnimationListenerAdapter;

class HideAnimationListener extends AnimationListenerAdapter {
		HideAnimationListener(LiveTitleLayout layout) {
		this.layout = layout;
	}

	final LiveTitleLayout layout;

	@Override
	public void onAnimationEnd(Animation animation) {
		super.onAnimationEnd(animation);
		layout.setVisibility(View.GONE);
	}
}
