/*
 * Lays out children in a line and hands focus-frame drawing, drawing order, key handling and focus
 * styling to a FocusedViewManager created in init. The manager tracks the selected child, and
 * getSelectedView falls back to the first child when it has none. After children are drawn,
 * dispatchDraw seeds the manager's selection if the layout has focus, then draws the frame while
 * this layout or a descendant is focused. The focus setters forward their values to the manager.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

public class NKLinearLayout extends LinearLayout implements FocusedContainer {
	private FocusedViewManager focusManager;

	public NKLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public NKLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NKLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context){
		// Needed so that getChildDrawingOrder is called, which lets the manager place the selected
		// child among the others.
		setChildrenDrawingOrderEnabled(true);
		focusManager = new FocusedViewManager(context, this);
	}
 

	protected boolean focused = false;

	@Override
	public void dispatchDraw(Canvas canvas) {

		super.dispatchDraw(canvas);

		// Gives the manager a selection the first time the layout draws with focus, so a frame
		// appears before any key press.
		if (getFocusedManager().getSelectedView() == null && hasFocus()) {
			getFocusedManager().setSelectedView(getSelectedView());
		}

		if (this.shouldDraw()) {
		
			getFocusedManager().drawFrame(canvas);
		}

	}
 
	@Override
	public void drawChild(Canvas canvas){
		long drawingTime = getDrawingTime();
 
		// Draws only the selected view, using the current drawing time.
		drawChild(canvas,getSelectedView(),drawingTime);
	}
	
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int drawingOrder = 0;
		View selectedView = getSelectedView();
		if(selectedView!= null){
			int index = indexOfChild(selectedView);
			// The manager is told the selected child's index before it computes the order; without
			// a selected view the default order is used.
			getFocusedManager().setSelectedInex(index);
			drawingOrder = getFocusedManager().getChildDrawingOrder(childCount, i);
			
		}else{
			drawingOrder = super.getChildDrawingOrder(childCount, i);
		}

		return drawingOrder;
	}

	@Override
	public FocusedViewManager getFocusedManager() {
		return focusManager;
	} 
 
	
	public View getSelectedView() {
		View selectedView=getFocusedManager().getSelectedView();
		if(selectedView==null && getChildCount() > 0){
			selectedView = getChildAt(0);
		}
		return selectedView;
	}
	
	 
	
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		this.focused = gainFocus;
		getFocusedManager().onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (getFocusedManager().onKeyDown(keyCode, event)) {
			return true;
		} else {
			// A key the manager does not consume clears focused, so shouldDraw then depends on
			// hasFocus alone.
			this.focused = false;
			return super.onKeyDown(keyCode, event);
		}
		
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (getFocusedManager().onKeyUp(keyCode, event)) {
			return true;
		} else
			return super.onKeyUp(keyCode, event);
 
	}
	 
	@Override
	public void setFocusMode(int focusMode){
		getFocusedManager().setFocusMode(focusMode);
	}
	
	@Override
	public void setFocusResId(int resId) {
		getFocusedManager().setFocusResId(resId);
	}

	@Override
	public void setFocusScale(float x,float y) {
		getFocusedManager().setItemScaleValue(x,y);
	}

	@Override
	public void setFocusShadowResId(int resId) {
		getFocusedManager().setFocusShadowResId(resId);
	}

	@Override
	public void setFocusViewId(int resId) {
		getFocusedManager().setFocusedViewId(resId);
	}
	
	@Override
	public void setFocusedManager(FocusedViewManager focusViewManager) {
		focusManager = focusViewManager;
		// The replacement manager is bound to this layout, then passed to each direct child that
		// is itself a FocusedContainer.
		getFocusedManager().setPositionInterface(this);
		for (int i = 0; i < getChildCount(); i++) {
			View localView = getChildAt(i);
			if (localView instanceof FocusedContainer) {
				((FocusedContainer) localView).setFocusedManager(focusViewManager);
			}
		}
	}
	 
	@Override
	public void setFrameRate(int frameRate) {
		getFocusedManager().setFrameRate(frameRate);
	}
	
	@Override
	public void setManualPadding(int left, int top, int right, int bottom) {
		getFocusedManager().setManualPadding(left, top, right, bottom);
	}
 
	public void setSelectedViewIndex(int index) {
		getFocusedManager().setSelectedViewIndex(index);
	}
 
	@Override
	public boolean shouldDraw() {
		// True after onFocusChanged reported gained focus, or whenever this layout or a descendant
		// holds focus.
		return this.focused || this.hasFocus();
	}
	 
}
