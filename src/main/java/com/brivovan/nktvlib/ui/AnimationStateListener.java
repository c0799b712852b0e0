/*
 * Marks the list as scrolling from an animation's start until its end, so list code can tell a
 * scroll animation is running; cancel and repeat do nothing.
 */
package com.brivovan.nktvlib.ui;

import android.animation.Animator;

class AnimationStateListener implements Animator.AnimatorListener {
	final NKTopLockVerticalList list;
	AnimationStateListener (NKTopLockVerticalList list) {
		this.list = list;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
		
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		list.scrolling = false;
	}
	
	@Override
	public void onAnimationRepeat(Animator animation) {
		
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		list.scrolling = true;
	}
}
