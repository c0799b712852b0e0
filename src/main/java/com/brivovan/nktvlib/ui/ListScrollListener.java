/*
 * Relays AbsListView scroll events to the list's own listener, then records on the list whether it
 * is scrolling.
 */
package com.brivovan.nktvlib.ui;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ListScrollListener implements OnScrollListener {
	
	final NKListView list;
	
	ListScrollListener(NKListView list) {
		this.list = list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(null != list.onScrollListener) {
			list.onScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(null != list.onScrollListener) {
			list.onScrollListener.onScrollStateChanged(view, scrollState);
		}
        switch(scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// When scrolling stops with a scroll pending, the current position is selected again
			// before the scrolling flag is cleared; touch and fling both count as scrolling.
			if(list.scrollPending) {
				list.setSelection(list.currentPosition);
			} 
			list.setScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			list.setScrolling(true);
			break;
		default:
			break;
		}
	}
}
