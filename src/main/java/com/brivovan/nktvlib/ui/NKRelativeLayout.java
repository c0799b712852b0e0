/*
 * RelativeLayout that hands focus handling to a FocusedViewManager made in init. Key events reach
 * the manager first, and the child drawing order comes from it whenever a view is selected. It
 * draws the focus frame over the children while focus is inside this layout. The selected view is
 * kept only in the manager, and the setters for mode, drawables, scale, frame rate and padding
 * forward to it.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class NKRelativeLayout extends RelativeLayout implements FocusedContainer {

	private FocusedViewManager focusManager;

	public NKRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public NKRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public NKRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Without this flag ViewGroup ignores the getChildDrawingOrder override below, so the
		// selected child could not be moved in the stacking order.
		setChildrenDrawingOrderEnabled(true);
		focusManager = new FocusedViewManager(context, this);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getFocusedManager().getSelectedView() == null && getSelectedView() != null && hasFocus()) {
			getFocusedManager().setSelectedView(getSelectedView());
		}
		// The frame is drawn after super.dispatchDraw so it sits on top of every child, and only
		// while this layout or a descendant holds focus.
		if (hasFocus()) {
			getFocusedManager().drawFrame(canvas);
		}
	}

	@Override
	public void drawChild(Canvas canvas) {
		// Redraws just the manager's selected view at the current drawing time, through
		// ViewGroup.drawChild.
		drawChild(canvas, getSelectedView(), getDrawingTime());
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int res;
		View s = getSelectedView();
		if (s != null) {
			// The selected child's index is handed to the manager before each order query, so its
			// answer follows the current selection; with no selection the default order is used.
			int selected = indexOfChild(s);
			getFocusedManager().setSelectedInex(selected);
			res = getFocusedManager().getChildDrawingOrder(childCount, i);
		} else {
			res = super.getChildDrawingOrder(childCount, i);
		}
		return res;
	}

	@Override
	public FocusedViewManager getFocusedManager() {
		return focusManager;
	}

	public View getSelectedView() {
		return getFocusedManager().getSelectedView();
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		// The manager sees the focus change before RelativeLayout's own handling runs.
		getFocusedManager().onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key reaches RelativeLayout only when the manager returns false for it.
		if (getFocusedManager().onKeyDown(keyCode, event)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (getFocusedManager().onKeyUp(keyCode, event)) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void setFocusMode(int newMode) {
		getFocusedManager().setFocusMode(newMode);
	}

	@Override
	public void setFocusResId(int resId) {
		getFocusedManager().setFocusResId(resId);
	}

	@Override
	public void setFocusScale(float scalex, float scaley) {
		getFocusedManager().setItemScaleValue(scalex, scaley);
	}

	@Override
	public void setFocusShadowResId(int resId) {
		getFocusedManager().setFocusShadowResId(resId);
	}

	@Override
	public void setFocusViewId(int viewId) {
		getFocusedManager().setFocusedViewId(viewId);
	}

	@Override
	public void setFocusedManager(FocusedViewManager manager) {
		focusManager = manager;
		// The new manager is bound to this layout, then each direct child that is a
		// FocusedContainer gets the same instance, so nested containers share one focus state.
		getFocusedManager().setPositionInterface(this);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof FocusedContainer) {
				((FocusedContainer) child).setFocusedManager(manager);
			}
		}
	}

	@Override
	public void setFrameRate(int rate) {
		getFocusedManager().setFrameRate(rate);
	}

	@Override
	public void setManualPadding(int left, int top, int right, int bottom) {
		getFocusedManager().setManualPadding(left, top, right, bottom);
	}

	@Override
	public boolean shouldDraw() {
		// dispatchDraw here tests hasFocus directly instead of this method.
		return false;
	}

}
