/*
 * Scroller for NKGridView that keeps the grid repainting while a scroll runs. Before each step it
 * invalidates the grid when an outside scroll is flagged, when the scroll is still running, or
 * when the focus has moved. It then advances through the base Scroller and returns that result.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;
import com.brivovan.utils.Logger;

class GridScroller extends Scroller {
	
	final NKGridView grid;
	
	public GridScroller(NKGridView grid, Context context) {
		this(grid, context, new AccelerateDecelerateInterpolator());
	}
	
	public GridScroller(NKGridView grid,
            Context context, Interpolator interpolator) {
		super(context, interpolator);
		this.grid = grid;
	}
	
	public GridScroller(NKGridView grid,
             Context context, Interpolator interpolator, boolean flywheel) {
		super(context, interpolator, flywheel);
		this.grid = grid;
	}
	
	@Override
    public boolean computeScrollOffset() {
    	// Read before the base class advances, so the step that ends a scroll still counts as
    	// unfinished and triggers one more redraw.
    	boolean finished = isFinished();
    	
    	boolean focusMoved = grid.isFocusMoved();
    	
    	if(grid.outsideScroll || !finished || focusMoved) {
    		grid.invalidate();
    	}
    	
    	boolean hr = super.computeScrollOffset();
    	
    	Logger.debug("NKGridView", "FocusedScroller computeScrollOffset isFinished = " + finished + ", mOutsieScroll = " + grid.outsideScroll
    			+ ", hr = " + hr);

        return hr;
    }
}
