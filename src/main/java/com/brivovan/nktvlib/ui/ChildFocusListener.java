/*
 * Hooks for a child taking focus and for a focus request passed to descendants.
 */
package com.brivovan.nktvlib.ui;

import android.graphics.Rect;
import android.view.View;

public interface ChildFocusListener {
	public void onRequestChildFocus(View parent, View child);
	
	public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);
}
