/*
 * Keeps track of which view inside one container is selected and works out where a focus frame
 * should be drawn for it. D-pad presses move the selection with the platform's focusSearch,
 * limited to the container's descendants. Each move sets the draw and scale flags on the base
 * manager and invalidates the container so the frame is redrawn. Frame rectangles are computed in
 * container coordinates from global visible rects, for the newly selected view after scaling and
 * for the previously selected view before scaling, then padded outward by the base manager's
 * padding values. One shared instance can be created lazily through a static accessor.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.brivovan.utils.Logger;

public class FocusedViewManager extends BaseFocusManager {
	
	/**
	 * Shared instance made by the first shareInstance call; it stays null until then.
	 */
	private static FocusedViewManager defaultInstance = null;
	
	private ViewGroup container = null;
    /**
     * Child index that getChildDrawingOrder moves to the end of the drawing order; -1 leaves the
     * order unchanged.
     */
    private int selectedIndex = -1;
    /**
     * Id looked up inside the selected view to find the part the frame surrounds; when no such
     * view is found, the whole selected view is used.
     */
    private int focusedViewId = 0;
	
	public FocusedViewManager(Context aContext, ViewGroup aContainer) {
		super(aContext, aContainer);
		
		// The container itself takes focus while its descendants are blocked, so the children do
		// not hold system focus and the manager tracks the selection instead; clip-to-padding is
		// turned off so drawing that extends into the padding is not cut off.
		container = aContainer;
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	    container.setClipToPadding(false);
	}
	
	/**
	 * Depth-first search, in child order, for the first visible focusable view. A focusable target
	 * other than the container is returned as it is, while the container is searched into even
	 * though the constructor made it focusable. Non-focusable visible groups are searched
	 * recursively and non-focusable plain views are skipped. Null comes back when the target is
	 * not VISIBLE or when nothing qualifies.
	 */
	@Override
	protected View findFirstFocusable(ViewGroup targetView) {
		
		Logger.debug("", "findFirstFocusableView...");
		
		int[] location = new int[2];
		if (View.VISIBLE == targetView.getVisibility()) {
		    if (!targetView.isFocusable() || (targetView == container)) {
		    	View childView = null;
		    	
		        for (int i = 0; i < targetView.getChildCount(); ++i) {
		        	childView = targetView.getChildAt(i);
		            
		        	if(View.VISIBLE == childView.getVisibility()) {
			            if (!childView.isFocusable()) {
			            	if ((childView instanceof ViewGroup)) {
			            		childView = findFirstFocusable((ViewGroup)(childView));
			            	} else {
			            		continue;
			            	}
			            }
			            
			            // A null result from a nested group falls through here, and the loop goes
			            // on to the next sibling.
			            if (childView != null) {
							childView.getLocationInWindow(location);
							if(location[0] < Integer.MAX_VALUE) {
								int x = location[0];
					            return childView;
							}
			            }
		        	}
		        }
		    } else {
		        return targetView;
		    }
		}
		return null;
	}

	/**
	 * Turns on drawing and scaling for both the current and the previous view, then repaints the
	 * container; DelayedFocusRunnable calls this after switching the transition animation off.
	 */
	protected void showFocus() {
		setNeedDraw(true);
		setContrantNotDraw(false);
		setScaleCurrentView(true);
		setScaleLastView(true);
		getContainer().invalidate();
		
		setState(1);
	}
	
	/**
	 * Losing focus blocks descendants again, reports the deselection and hides the frame and its
	 * shadow. Gaining focus lets descendants take focus, restores the selection or picks a new
	 * one, and shows the frame without a transition.
	 */
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {	
		// Read before setFocus, so the view that was selected before the change is the one
		// reported.
		View v = getSelectedView();
		setFocus(gainFocus);
		if(!gainFocus) {
	        container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);		
			// The listener is skipped when no view is selected or when callbacks are suppressed.
			if(null != itemSelectedListener && null != v && !suppressCallback) {
				itemSelectedListener.onItemSelected(v, false);
			}
			drawFrame(null);
			setFocusDrawableVisible(false, true);
			setFocusDrawableShadowVisible(false, true);
			setTransAnimation(false);
			setScaleCurrentView(false);
			setScaleLastView(true);
		} else {
	        container.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
	        // With nothing selected yet, the first focusable descendant is chosen; it is null when
	        // none exists, and the descendant check below then leaves the selection unchanged.
	        if(null == v) {
	        	v = findFirstFocusable(container);
	        }
	        
	        if(isDescentantOf(container, v)) {
	            setSelectedView(v);
	        }
	        // Clearing the last view means no earlier frame position is used, so the frame appears
	        // directly on the selected view.
	        setLastSelectedView(null);
	        setScaleLastView(false);
	        setScaleCurrentView(true);
	        setFocusDrawableVisible(true, true);	
	        setFocusDrawableShadowVisible(true, true);
	        setTransAnimation(false);
		}
		setNeedDraw(true);
		container.invalidate();
	}
	
	// Draws the selected child last so that it stays on top of its siblings.
    public int getChildDrawingOrder(int childCount, int i) {
    	// Worked example: childCount 5 and selectedIndex 2 give the order 0,1,4,3,2, because slot
    	// 2 draws child 4 and the last slot draws child 2. An index of 5 or more leaves the order
    	// unchanged.
    	if(selectedIndex >= 0) {
	    	if (i < childCount - 1) {
	            if (selectedIndex == i) {
	                return childCount - 1;
	            }
	        } else if (selectedIndex < childCount) {
	            return selectedIndex;
	        }
    	}
        return i;
    }
	
    public View getContainer() {
    	return container;	
    }

    /**
     * Frame rectangle for the selected view, in container coordinates. The global visible rect of
     * the focused part is shifted by the container's global left and top, then padded outward.
     * Example: a part at 300,200 to 500,350 in a container at 100,50 gives 200,150 to 400,300, and
     * paddings of 10 give 190,140 to 410,310. Returns null when nothing is selected.
     */
    @Override
    public Rect getDstRectAfterScale(boolean aHasShadow) {
    	View aSelectedView = getSelectedView();
    	if(null == aSelectedView) {
    		return null;
    	}
    	
    	View v = aSelectedView.findViewById(focusedViewId);
    	if (v == null) {
            v = aSelectedView;
        }
    	
    	Rect outRect = new Rect();
    	Rect focusedGlobalRect = new Rect(); 	
    	Rect selcetedRect = new Rect();
    	
    	v.getGlobalVisibleRect(focusedGlobalRect);
    	aSelectedView.getGlobalVisibleRect(selcetedRect);
        Rect cRect = new Rect();
    	container.getGlobalVisibleRect(cRect);
    	
    	// Convert to container-relative coordinates
    	focusedGlobalRect.left -= cRect.left;
    	focusedGlobalRect.right -= cRect.left;		
    	focusedGlobalRect.top -= cRect.top;
    	focusedGlobalRect.bottom -= cRect.top;

    	outRect.set(focusedGlobalRect);

    	// Shadow padding applies only when a shadow is requested and isLastFrame reports true; in
    	// every other case the plain selected padding is used.
    	if(aHasShadow && isLastFrame()) {
	    	outRect.top -= getSelectedShadowPaddingTop();
			outRect.left -= getSelectedShadowPaddingLeft();
			outRect.right += getSelectedShadowPaddingRight();
			outRect.bottom += getSelectedShadowPaddingBottom();
    	} else {
	    	outRect.top -= getSelectedPaddingTop();
			outRect.left -= getSelectedPaddingLeft();
			outRect.right += getSelectedPaddingRight();
			outRect.bottom += getSelectedPaddingBottom();
    	}
		
		return outRect;
    }
    
    /**
     * Frame rectangle around the previously selected view, grown by the item scale about its
     * centre, moved into container coordinates and padded by the plain selected padding. Returns
     * null when there is no last selected view.
     */
    @Override
    public Rect getDstRectBeforeScale(boolean addScale) {
    	View aSelectedView = getLastSelectedView();
    	if(null == aSelectedView) {
    		return null;
    	}
    	View v = aSelectedView.findViewById(focusedViewId);
    	if (v == null) {
            v = aSelectedView;
        }
    	
    	Rect outRect = new Rect(); 	
    	Rect focusedGlobalRect = new Rect(); 	
    	Rect selcetedRect = new Rect();
    	
    	v.getGlobalVisibleRect(focusedGlobalRect);
        Rect cRect = new Rect();
    	container.getGlobalVisibleRect(cRect);
    	aSelectedView.getGlobalVisibleRect(selcetedRect);
    	
    	// With addScale the measured rect is treated as already scaled: its size is divided by the
    	// scale and it is recentred on the last view's centre, which undoes the enlargement before
    	// the scaling below. Example with scale 1.1 and the last view at the same place: 90,95 to
    	// 310,205 becomes 100,100 to 300,200.
    	if(addScale) {
            int middleY = (selcetedRect.top + selcetedRect.bottom) / 2;
            int middleX = (selcetedRect.left + selcetedRect.right) / 2;
            int newWidth = (int)(focusedGlobalRect.width() / getItemScaleXValue());
            int newHeight = (int)(focusedGlobalRect.height() / getItemScaleYValue());
            
            // 居中
            focusedGlobalRect.left = (int)(middleX - (focusedGlobalRect.width() / getItemScaleXValue())/ 2);
            focusedGlobalRect.right = focusedGlobalRect.left + newWidth;
            focusedGlobalRect.top = (int)(middleY - (middleY - focusedGlobalRect.top) / getItemScaleYValue());
            focusedGlobalRect.bottom = focusedGlobalRect.top + newHeight;
    	}
    	
    	// Scaling about the centre: with scale 1.1 and the last view centred at y 150, a rect of
    	// 100,100 to 300,200 moves left by 10 and up by 5 and becomes 90,95 to 310,205. The int
    	// casts truncate toward zero.
    	int tW = focusedGlobalRect.right - focusedGlobalRect.left;
    	int tH = focusedGlobalRect.bottom - focusedGlobalRect.top;
    	
    	focusedGlobalRect.left = (int)(focusedGlobalRect.left + (1.0 - getItemScaleXValue()) * tW / 2.0);
    	
        focusedGlobalRect.top = (int)(focusedGlobalRect.top + ((1.0 - getItemScaleYValue())
                * ((selcetedRect.bottom + selcetedRect.top) / 2 - focusedGlobalRect.top)));
        focusedGlobalRect.right = (int)(focusedGlobalRect.left + tW * getItemScaleXValue());
        focusedGlobalRect.bottom = (int)(focusedGlobalRect.top + tH * getItemScaleYValue());
        
    	focusedGlobalRect.left -= cRect.left;
    	focusedGlobalRect.right -= cRect.left;		
    	focusedGlobalRect.top -= cRect.top;
    	focusedGlobalRect.bottom -= cRect.top;

    	outRect.set(focusedGlobalRect);

 		outRect.top -= getSelectedPaddingTop();
 		outRect.left -= getSelectedPaddingLeft();
 		outRect.right += getSelectedPaddingRight();
 		outRect.bottom += getSelectedPaddingBottom();
		
		Logger.debug("", "focusedRect..." + outRect.width() + " " + outRect.height());
		
		return outRect;
    }
    
    /**
     * Index of the container's direct child that holds the selection; -1 when nothing is selected
     * or when the view lies outside the container.
     */
    public int getSelectedViewIndex() {
    	return indexInContainer(getSelectedView());
    }
    
    /**
     * True only when parent is a strict ancestor of v. A null argument, v equal to parent, or
     * reaching a parent that is not a View gives false.
     */
    public boolean isDescentantOf(View parent, View v) {
        if(parent == null || v == null) {
    		return false;
    	}
        View myParent = v;
        while (myParent.getParent() != null) {
        	
        	if(!(myParent.getParent() instanceof View)) {
        		return false;
        	}
        	
        	myParent = (View)(myParent.getParent());
        	
            if (myParent == parent) {        	
                return true;
            }
        }
        return false;
    }
    
    // Index of the direct child of the container that holds childView, or -1.
    private int indexInContainer(View childView) {
        if (null == childView) {
            return -1;
        }
        View parent = childView;
        if (!isDescentantOf(container, childView)) {
            return -1;
        }
        // Climbs until the next parent is the container, then returns that ancestor's index; for
        // container, then a row at index 3, then a button, the button gives 3.
        while (parent.getParent() != null) {
        	
        	if(!(parent.getParent() instanceof View)) {
        		return -1;
        	}
        	
        	if (container == parent.getParent()) {
                return container.indexOfChild(parent);
            }
            parent = (View) parent.getParent();
        }
        return -1;
    }
    
    public static FocusedViewManager getDefaultInstance() {
		return defaultInstance;
	}

	/**
	 * Creates the shared instance on the first call only; later calls ignore their arguments and
	 * return the same manager.
	 */
	public static FocusedViewManager shareInstance(Context aContext, ViewGroup aContainer) {
		if(null == defaultInstance) {
			defaultInstance = new FocusedViewManager(aContext, aContainer);
		}
		return defaultInstance;
	}
	
	/**
	 * Moves the selection one step for a D-pad key. Returns true, consuming the key, when a new
	 * view inside the container was found and made selected; otherwise returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		View v = getSelectedView();
		if(null == v) {
			return false;
		}
		// Keys other than the four D-pad directions keep -1, which skips focusSearch and leads to
		// false.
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
        // The current view becomes the last selected view even when no move follows, so the
        // before-scale rectangle refers to it.
        setLastSelectedView(v);
        View nextView = (-1 != direction) ? v.focusSearch(direction) : null;
        // A focusSearch result outside the container is rejected, and the selection stays where it
        // was.
        if (nextView != null && isDescentantOf(container, nextView)) {
            setSelectedView(nextView);
            setTransAnimation(true);
            setNeedDraw(true);
            setContrantNotDraw(false);
            setScaleCurrentView(true);
            setScaleLastView(true);
            setState(1);
            getContainer().invalidate();
            
            return true;
        }
		return false;
	}
	
	/**
	 * Clicks the selected view when centre or enter is released; an exception from the click is
	 * printed and the key is reported as not handled.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		try{
			if(null != getSelectedView() && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || 
			   keyCode == KeyEvent.KEYCODE_ENTER)) {
				getSelectedView().performClick();
				return true;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	    return false;	
	}
	
	/**
	 * Selects the container child at index, or, for a group child, its first focusable descendant,
	 * which may be null. Indexes at or past the child count are ignored.
	 */
	public void setSelectedViewIndex(int index) {
		if(index < container.getChildCount()) {
			View selectedView = container.getChildAt(index);
            if(selectedView instanceof ViewGroup){
                selectedView = findFirstFocusable((ViewGroup)selectedView);
            }
			setSelectedView(selectedView);
		}
	}
	
	/**
	 * Not updated when the selection moves, so it must be set to match the selected child for
	 * getChildDrawingOrder to draw that child on top.
	 */
	public void setSelectedInex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
	public void setFocusedViewId(int focusedViewId) {
		this.focusedViewId = focusedViewId;
	}
	
	/**
	 * Replaces the container used for coordinates and descendant checks without reapplying the
	 * focus settings the constructor gives it.
	 */
	public void setContainer(ViewGroup container) {
		this.container = container;
	}
}
