/*
 * Handles the grid's selection message: it reports the selected view at the grid's current
 * position, points the focus manager at that view, and sets the frame to redraw without a
 * transition.
 */
package com.brivovan.nktvlib.ui;

import android.os.Handler;
import android.os.Message;

class GridHandler extends Handler {
	
	final NKGridView grid;
	
	GridHandler(NKGridView grid) {
		this.grid = grid;
	}

	/**
	 * The only message code acted on; any other code is ignored.
	 */
	static final int MSG_SELECTED = 1;
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case MSG_SELECTED:
			if(null != grid.getSelectedView()) {
				grid.notifyItemSelected(grid.getSelectedView(), grid.currentPosition, true);
			}
			
			grid.focusedManager.setSelectedView(grid.getSelectedView());
			grid.focusedManager.setTransAnimation(false);
			grid.focusedManager.setNeedDraw(true);
			grid.focusedManager.setContrantNotDraw(false);
			grid.focusedManager.setScaleCurrentView(true);
			grid.focusedManager.setScaleLastView(true);
			grid.focusedManager.setState(1);
			// No repaint is issued here while the grid scrolls; GridScroller invalidates the grid
			// while a scroll is running.
			if(!grid.isScrolling()) {
				grid.invalidate();
			}
			break;
		default:
			break;
		}
	}
};
