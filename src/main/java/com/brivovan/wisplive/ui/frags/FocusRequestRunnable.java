/*
 * Requests focus on a given view when run; FragmentLeftNav posts it 50 ms after focusSearch picks
 * a target.
 */
package com.brivovan.wisplive.ui.frags;

import android.view.View;

class FocusRequestRunnable implements Runnable {
	final FragmentLeftNav nav;
	final View view;
	
	FocusRequestRunnable(FragmentLeftNav navigation, View target) {
		this.nav = navigation;
		this.view = target;
	}
	
	@Override
	public void run() {
		view.requestFocus();
	}
}
