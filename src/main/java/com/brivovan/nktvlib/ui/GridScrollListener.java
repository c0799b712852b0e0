/*
 * Relays AbsListView scroll events to the grid's own listener, then records on the grid whether it
 * is scrolling.
 */
package com.brivovan.nktvlib.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import com.brivovan.utils.Logger;

class GridScrollListener implements OnScrollListener {
	
	final NKGridView grid;
	
	GridScrollListener(NKGridView grid) {
		this.grid = grid;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The client listener may be null, and it hears each event before the grid's state
		// changes.
		if(null != grid.onScrollListener) {
			grid.onScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(null != grid.onScrollListener) {
			grid.onScrollListener.onScrollStateChanged(view, scrollState);
		}
		
        switch(scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			Logger.debug("NKGridView", "onScrollStateChanged idle mNeedScroll = " + grid.scrollPending);
			// When scrolling stops with a scroll pending, the current position is selected again
			// before the scrolling flag is cleared, so the grid still counts as scrolling while
			// this happens.
			if(grid.scrollPending) {
                grid.setSelection(grid.currentPosition);
			} 
			grid.setScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			grid.setScrolling(true);
			break;
		default:
			break;
		}
	}
}
