/*
 * Copies the image view's measured size into its fields before every draw; returning true lets the
 * draw proceed.
 */
package com.brivovan.nktvlib.ui;

import android.view.ViewTreeObserver;

class ViewMeasureListener implements ViewTreeObserver.OnPreDrawListener {
	final LazyNetworkImageView view;
	
	ViewMeasureListener(LazyNetworkImageView owner) {
		this.view = owner;
		
	}
	
	@Override
	public boolean onPreDraw() {
		view.measuredWidth = view.getMeasuredWidth();
        view.measuredHeight = view.getMeasuredHeight();
		return true;
	}
}
