/*
 * Contract for container views whose focus frame is drawn by a FocusedViewManager they hold.
 */
package com.brivovan.nktvlib.ui;

public interface FocusedContainer extends FocusContainer {
	boolean shouldDraw();
	
	FocusedViewManager getFocusedManager();
	void setFocusedManager(FocusedViewManager focusedManager);
}
