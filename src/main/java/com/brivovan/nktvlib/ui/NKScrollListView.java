/*
 * ListView whose focus, selection, drawing order and focus frame are run by a
 * ScrollListFocusManager bound to this list. The focused flag is set on focus changes and cleared
 * when the manager leaves a key unconsumed. shouldDraw combines that flag with hasFocus to decide
 * whether dispatchDraw paints the frame. The selected view reported to callers comes from the
 * manager, while super.getSelectedView gives ListView's own selection.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class NKScrollListView extends ListView implements FocusedContainer {
	private FocusedViewManager focusManager;
	/**
	 * True after a focus gain, false after a focus loss or after a key-down the manager did not
	 * consume.
	 */
	protected boolean focused = false;

	public NKScrollListView(Context context) {
		super(context);
		init(context);
	}

	public NKScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public NKScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setChildrenDrawingOrderEnabled(true);
		// The list is passed twice to the manager, and the position interface is then set to the
		// list explicitly.
		focusManager = new ScrollListFocusManager(this, context, this);
		focusManager.setPositionInterface(this);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// When the manager has no selection yet, ListView's own selected item seeds it, but only
		// while focus is inside the list.
		if (getFocusedManager().getSelectedView() == null && super.getSelectedView() != null && hasFocus()) {
			getFocusedManager().setSelectedView(super.getSelectedView());
		}
		if (shouldDraw()) {
			getFocusedManager().drawFrame(canvas);
		}
	}

	@Override
	public void drawChild(Canvas canvas) {
		// Draws only the manager's selected view at the current drawing time.
		drawChild(canvas, getSelectedView(), getDrawingTime());
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int res;
		View s = getSelectedView();
		if (s != null) {
			// The selected view's child index is handed to the manager before each order query;
			// with no selection ListView's default order is used.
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

	@Override
	public View getSelectedView() {
		return getFocusedManager().getSelectedView();
	}

	@Override
	protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
		// The flag is recorded before the manager and ListView react, so shouldDraw already sees
		// the new state.
		this.focused = hasFocus;
		getFocusedManager().onFocusChanged(hasFocus, direction, previouslyFocusedRect);
		super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (getFocusedManager().onKeyDown(keyCode, event)) {
			return true;
		} else {
			// Clearing the flag before ListView moves its selection leaves frame drawing to
			// hasFocus alone.
			focused = false;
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
		// Only this list's manager is replaced and rebound; its children are not visited.
		focusManager = manager;
		getFocusedManager().setPositionInterface(this);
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
		// True if the last focus change was a gain and no unconsumed key has followed, or if focus
		// is currently inside the list.
		return focused || hasFocus();
	}
}
