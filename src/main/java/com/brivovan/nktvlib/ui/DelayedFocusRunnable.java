/*
 * Shows the scroll list's focus frame at its new place without a transition animation, once a
 * delay has passed.
 */
package com.brivovan.nktvlib.ui;

class DelayedFocusRunnable implements Runnable {
	
	final ScrollListFocusManager owner;
	
	DelayedFocusRunnable(ScrollListFocusManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.setTransAnimation(false);
    	owner.showFocus();
    	
	}
}
