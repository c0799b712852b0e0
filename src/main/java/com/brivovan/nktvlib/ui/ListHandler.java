/*
 * Handles the list's selection message: it reports the selected view at the current position,
 * points the focus manager at that view, and sets the frame to redraw without a transition.
 */
package com.brivovan.nktvlib.ui;

import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler {
	
	final NKListView list;
	
	ListHandler(NKListView list) {
		this.list = list;
	}

	private static final int MSG_SELECTED = 1;
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case MSG_SELECTED:
			if(null != list.getSelectedView()) {
				list.notifyItemSelected(list.getSelectedView(), list.currentPosition, true);
			}
			
			// When the current item is the adapter's last one, its selection is set again before
			// the manager reads getSelectedView.
			if(list.currentPosition == list.getAdapter().getCount() - 1) {
				list.setSelection(list.currentPosition);
			}
			
			list.focusedManager.setSelectedView(list.getSelectedView());
			list.focusedManager.setTransAnimation(false);
			list.focusedManager.setNeedDraw(true);
			list.focusedManager.setContrantNotDraw(false);
			list.focusedManager.setScaleCurrentView(true);
			list.focusedManager.setScaleLastView(true);
			list.focusedManager.setState(1);
			// The repaint is skipped while the list is scrolling.
			if(!list.isScrolling()) {
				list.invalidate();
			}
			break;
		default:
			break;
		}
	}
};
