/*
 * Keeps the list's scrolling flag true for as long as its animation runs.
 */
package com.brivovan.nktvlib.ui;

import android.animation.Animator;

class LockedListAnimatorListener implements Animator.AnimatorListener {
	final NKLeftLockHorizontalList list;
	
	LockedListAnimatorListener(NKLeftLockHorizontalList list) {
		this.list = list;
	}

	/**
	 * No handling is needed here because the animator calls onAnimationEnd after a cancel, and
	 * that clears the flag.
	 */
	@Override
	public void onAnimationCancel(Animator animator) {
		
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		list.scrolling = false;
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		
	}

	@Override
	public void onAnimationStart(Animator animator) {
		list.scrolling = true;
	}
}
