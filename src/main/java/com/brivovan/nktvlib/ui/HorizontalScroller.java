/*
 * Contract for a horizontally scrolling view: read its current and final x, check whether it has
 * finished, and smooth-scroll it by a distance.
 */
package com.brivovan.nktvlib.ui;

public interface HorizontalScroller {
	public int getFinalX(boolean focused);
	public int getCurrX(boolean focused);
	public boolean isFinished();
	public void horizontalSmoothScrollBy(int distance, int duration);
}
