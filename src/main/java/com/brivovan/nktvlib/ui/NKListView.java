/*
 * onKeyDown handles UP and DOWN itself: it works out the next row from currentPosition, tells the
 * listener the old row is no longer current, and records that row as the manager's last view. It
 * then selects the new row and sends MSG_SELECTED to ListHandler. dispatchDraw lets the list draw,
 * adopts the selected row into the manager the first time one exists while focused, and then draws
 * the frame. The manager calls drawChild back to redraw the selected row. Scroll events go to
 * ListScrollListener, and setOnScrollListener only stores the caller's listener in
 * onScrollListener.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.brivovan.nktvlib.DrawableIds;

/**
 * The ListView twin of NKGridView: UP and DOWN move the selection one row, the focus manager
 * draws its frame over the selected row, and OK clicks it.
 */
public class NKListView extends ListView implements FocusedContainer {

	private static final int MSG_SELECTED = 1;

	protected FocusedViewManager focusedManager;
	protected int currentPosition = -1;
	boolean scrollPending = false;
	OnScrollListener onScrollListener;
	private boolean scrolling = false;
	/**
	 * Guards scrolling, so isScrolling and setScrolling see one value across threads.
	 */
	private final Object scrollLock = new Object();
	private ListItemSelectedCallback onItemSelectedListener;
	Handler handler = new ListHandler(this);

	public NKListView(Context context) {
		super(context);
		init(context);
	}

	public NKListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setChildrenDrawingOrderEnabled(true);
		// A transparent selector hides ListView's own highlight, so only the manager's frame
		// shows.
		setSelector(DrawableIds.selector_transparent);
		focusedManager = new FocusedViewManager(context, this);
		focusedManager.setPositionInterface(this);
		// Calls super because this class's own setOnScrollListener only stores the listener.
		super.setOnScrollListener(new ListScrollListener(this));
	}

	protected void notifyItemSelected(View view, int position, boolean isCurrent) {
		if (onItemSelectedListener != null) {
			onItemSelectedListener.onItemSelected(view, position, isCurrent, this);
		}
	}

	public void setOnItemSelectedListener(ListItemSelectedCallback callback) {
		onItemSelectedListener = callback;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	final boolean isScrolling() {
		synchronized (scrollLock) {
			return scrolling;
		}
	}

	final void setScrolling(boolean scroll) {
		synchronized (scrollLock) {
			scrolling = scroll;
		}
	}

	@Override
	public void setSelection(int position) {
		currentPosition = position;
		super.setSelection(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		// currentPosition is -1 until a selection is set, so the list's own selected position is
		// used then.
		int next = currentPosition < 0 ? getSelectedItemPosition() : currentPosition;
		// Stops at the ends: with 5 rows and position 4, DOWN goes to ListView's handling, as do
		// UP on row 0 and every other key.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && next < count - 1) {
			next++;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && next > 0) {
			next--;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		View prev = getSelectedView();
		if (prev != null) {
			notifyItemSelected(prev, currentPosition, false);
		}
		focusedManager.setLastSelectedView(prev);
		scrollPending = true;
		// Calls the override, so currentPosition is already updated when ListHandler handles
		// MSG_SELECTED.
		setSelection(next);
		handler.sendEmptyMessage(MSG_SELECTED);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
				&& getSelectedView() != null) {
			// Clicks with currentPosition, so the position and item id match the row the last key
			// move selected.
			return performItemClick(getSelectedView(), currentPosition, getItemIdAtPosition(currentPosition));
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		focusedManager.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Runs only while the manager has no selection and the list has a selected row and focus.
		if (focusedManager.getSelectedView() == null && getSelectedView() != null && hasFocus()) {
			currentPosition = getSelectedItemPosition();
			focusedManager.setSelectedView(getSelectedView());
			notifyItemSelected(getSelectedView(), currentPosition, true);
		}
		// Drawn after the children, so the frame sits above them.
		focusedManager.drawFrame(canvas);
	}

	@Override
	public void drawChild(Canvas canvas) {
		if (getSelectedView() != null) {
			// Draws the selected row a second time on top of its siblings, using ViewGroup's
			// protected drawChild.
			drawChild(canvas, getSelectedView(), getDrawingTime());
		}
	}

	@Override
	public boolean shouldDraw() {
		return true;
	}

	@Override
	public FocusedViewManager getFocusedManager() {
		return focusedManager;
	}

	@Override
	public void setFocusedManager(FocusedViewManager manager) {
		// Registers this list as the new manager's position interface, as init does for the first
		// one.
		focusedManager = manager;
		focusedManager.setPositionInterface(this);
	}

	@Override
	public void setFocusMode(int mode) {
		focusedManager.setFocusMode(mode);
	}

	@Override
	public void setFocusResId(int resId) {
		focusedManager.setFocusResId(resId);
	}

	@Override
	public void setFocusScale(float scaleX, float scaleY) {
		focusedManager.setItemScaleValue(scaleX, scaleY);
	}

	@Override
	public void setFocusShadowResId(int resId) {
		focusedManager.setFocusShadowResId(resId);
	}

	@Override
	public void setFocusViewId(int id) {
		focusedManager.setFocusedViewId(id);
	}

	@Override
	public void setFrameRate(int rate) {
		focusedManager.setFrameRate(rate);
	}

	@Override
	public void setManualPadding(int left, int top, int right, int bottom) {
		focusedManager.setManualPadding(left, top, right, bottom);
	}
}
