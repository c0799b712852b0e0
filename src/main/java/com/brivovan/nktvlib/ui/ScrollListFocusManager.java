/*
 * Focus manager for an NKScrollListView whose D-pad handling also looks at the list's visible
 * range. A move is found as in FocusedViewManager. When the new item sits at the last visible
 * position going down, or the first going up, the frame is shown after a short delay and without a
 * transition, through DelayedFocusRunnable; otherwise it animates at once.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

class ScrollListFocusManager extends FocusedViewManager {
	
	/**
	 * The list whose first and last visible positions decide between the delayed focus and the
	 * animated one.
	 */
	final NKScrollListView scrollView;
	
	public ScrollListFocusManager(NKScrollListView scrollView, Context aContext, ViewGroup aContainer) {
		super(aContext, aContainer);
		this.scrollView = scrollView;
	}

	/**
	 * Returns false on every path, even after the selection has moved, so the key event is not
	 * consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View v = getSelectedView();
		if(null == v) {
			return false;
		}
		int direction = -1;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
                
            case KeyEvent.KEYCODE_DPAD_LEFT:
            	direction = View.FOCUS_LEFT;
                break;
                
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            	direction = View.FOCUS_RIGHT;
                break;
        }
        setLastSelectedView(v);
        View nextView = (-1 != direction) ? v.focusSearch(direction) : null;
        if (nextView != null && isDescentantOf(getContainer(), nextView)) {
            setSelectedView(nextView);
            // Example: with visible positions 0 to 5, DOWN onto item 5 takes the delayed path,
            // while DOWN onto item 4 animates at once. A view the list cannot place gives -1,
            // which counts as the top edge for UP.
            int lastPosition = scrollView.getLastVisiblePosition();
            int firstPosition = scrollView.getFirstVisiblePosition();
            int curPositon = scrollView.getPositionForView(nextView);
            // At the edge the list scrolls first, so the focus is shown after a short delay
            if((curPositon >= lastPosition && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) ||
               (curPositon <= firstPosition && keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
            	
            	// DelayedFocusRunnable runs from the list's message queue after 20 ms, switches
            	// the transition off and calls showFocus.
            	scrollView.postDelayed(new DelayedFocusRunnable(this), 20);
            } else {
                setTransAnimation(true);
                showFocus();
            }
        } 
		
		return false;
	}

}
