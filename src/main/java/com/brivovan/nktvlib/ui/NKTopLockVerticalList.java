/*
 * Vertical list built from a BaseAdapter that inflates at most maxVisibleCount item views and
 * keeps them in items, top to bottom. Each holder records an adapter position and a focus id. On a
 * d-pad move, moveFocusUp and moveFocusDown change focusIndex and slide every item one slot with a
 * translationY animation. The focus frame stays at the first item's slot, stored in focusRect
 * during the one-time layout, while content moves under it. When the list is full, scrollUp and
 * scrollDown recycle the view at one end to the other end, rebinding it through the adapter. Key
 * downs are dropped before layout, during the scroll interval, or while scrolling is set.
 */
package com.brivovan.nktvlib.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class NKTopLockVerticalList extends NKFrameLayout {
	private BaseAdapter adapter;
	/**
	 * Holders in on-screen order; the index in this stack is the slot that getViewPackageIndex
	 * returns.
	 */
	private Stack<ItemHolder> items = new Stack<ItemHolder>();
	private int maxVisibleCount = 11;
	private int scrollThreshold = 4;
	/**
	 * Adapter position of the focused item; it is -1 until fillItems sets it to 0.
	 */
	private int focusIndex = -1;
	boolean scrolling = false;
	private long lastScrollTime = 0;
	private final long scrollIntervalMs = 250;
	private int itemSpacing = 7;
	/**
	 * Net count of downward recycles minus upward ones; scrollUp runs only while it is positive.
	 */
	private int scrolledCount = 0;
	boolean needsLayout = false;
	/**
	 * Holder ids are firstItemId plus the slot, for example 256 to 266 for eleven items, and are
	 * used as next-focus ids.
	 */
	private int firstItemId = 256;
	private int gravity = Gravity.CENTER;
	private boolean drawLockFocus = true;
	private boolean laidOut = false;
	/**
	 * Frame rectangle taken from the first item in onLayout and scaled by lockedFocusDrawer.
	 */
	private Rect focusRect = new Rect();

	private FocusDrawer lockedFocusDrawer;

	public NKTopLockVerticalList(Context context) {
		super(context);
		initView(context);
	}

	public NKTopLockVerticalList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NKTopLockVerticalList(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private int indexOfItemView(View sel) {
		if (sel != null) {
			for (int i = 0; i < items.size(); i++) {
				// Matches by equals on each holder's view; returns -1 for null or a view that is
				// not held.
				if (items.get(i).getView().equals(sel)) {
					return i;
				}
			}
		}
		return -1;
	}

	final void fillItems() {
		removeAllViews();
		// The adapter must already be set. With 20 adapter items only 11 views are inflated, and
		// each gets up and down focus links to its neighbours except at the two ends.
		int countToInflate = adapter.getCount();
		if (countToInflate > maxVisibleCount) {
			countToInflate = maxVisibleCount;
		}
		for (int i = 0; i < countToInflate; i++) {
			View v = adapter.getView(i, null, null);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = 0;
			v.setLayoutParams(lp);
			v.setFocusable(true);
			addView(v);
			ItemHolder holder = new ItemHolder(this, v);
			holder.setPosition(i);
			holder.setId(firstItemId + i);
			if (i > 0) {
				v.setNextFocusUpId(firstItemId + i - 1);
			}
			if (i < countToInflate - 1) {
				v.setNextFocusDownId(firstItemId + i + 1);
			}
			items.add(holder);
		}
		requestLayout();
		focusIndex = 0;
		setSelectedViewIndex(0);
	}

	private void initView(Context context) {
		lockedFocusDrawer = new FocusDrawer(this);
	}

	private void animateItems(boolean isUp) {
		if (items.size() > 0) {
			List<Animator> anims = new ArrayList<Animator>();
			final AnimatorSet as = new AnimatorSet();
			for (int i = 0; i < items.size(); i++) {
				View v = items.get(i).getView();
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
				// One slot is the view's height plus top margin plus spacing, for example 60 + 0 +
				// 7 = 67. Moving up adds 67 to the current translation and moving down subtracts
				// it, truncated to int.
				int distance = v.getMeasuredHeight() + lp.topMargin + itemSpacing;
				ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", new float[] { (int) ((isUp ? distance : -distance)
						+ v.getTranslationY()) });
				anim.setDuration(180);
				anim.setInterpolator(new DecelerateInterpolator());
				anims.add(anim);
			}
			as.playTogether(anims);
			as.addListener(new AnimationStateListener(this));
			as.start();
		}
	}

	private void scrollUp() {
		int topIndex = items.firstElement().getPosition();
		View nextFocus = items.firstElement().getView();
		// pop removes the last holder, which is moved to the front and rebound to the position
		// above the old top.
		ItemHolder first = items.pop();
		adapter.getView(topIndex - 1, first.getView(), null);
		items.insertElementAt(first, 0);
		first.setPosition(topIndex - 1);
		nextFocus.setNextFocusUpId(first.getId());
		first.getView().setNextFocusDownId(nextFocus.getId());
		first.getView().setNextFocusUpId(getId());
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) first.getView().getLayoutParams();
		// Placed one slot above the old top view: with top 7, height 60 and spacing 7, t = 7 - 60
		// - 0 - 7 = -60.
		int t = nextFocus.getTop() - nextFocus.getMeasuredHeight() - lp.topMargin - itemSpacing;
		int l = first.getView().getLeft();
		int b = t + first.getView().getMeasuredHeight();
		int r = first.getView().getRight();
		first.getView().layout(l, t, r, b);
		scrolledCount--;
	}

	private void scrollDown() {
		int bottomIndex = items.lastElement().getPosition();
		View nextFocus = items.lastElement().getView();
		ItemHolder first = items.get(0);
		items.remove(0);
		adapter.getView(bottomIndex + 1, first.getView(), null);
		first.setPosition(bottomIndex + 1);
		nextFocus.setNextFocusDownId(first.getId());
		first.getView().setNextFocusUpId(nextFocus.getId());
		first.getView().setNextFocusDownId(getId());
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) first.getView().getLayoutParams();
		// Placed one slot below the old bottom view: with top 677, height 60 and spacing 7, t =
		// 677 + 60 + 0 + 7 = 744.
		int t = nextFocus.getTop() + nextFocus.getMeasuredHeight() + lp.topMargin + itemSpacing;
		int l = first.getView().getLeft();
		int b = t + first.getView().getMeasuredHeight();
		int r = first.getView().getRight();
		first.getView().layout(l, t, r, b);
		items.add(first);
		scrolledCount++;
	}

	private boolean isFull() {
		return this.maxVisibleCount <= this.getChildCount();
	}

	private boolean moveFocusUp() {
		if (adapter != null && focusIndex > 0) {
			focusIndex--;
			int focusPackageIndex = getViewPackageIndex();
			// Recycling upward needs a full list, a focused slot above scrollThreshold (slot 3
			// when the threshold is 4), and an earlier downward recycle.
			if (isFull() && focusPackageIndex < scrollThreshold && scrolledCount > 0) {
				scrollUp();
			}
			animateItems(true);
			return true;
		} else {
			return false;
		}
	}

	private boolean moveFocusDown() {
		if (adapter != null && focusIndex < adapter.getCount() - 1) {
			focusIndex++;
			if (isFull()) {
				int focusPackageIndex = getViewPackageIndex();
				// focusIndex is already incremented here. With 30 items, 11 visible and the
				// focused view in slot 5, indexToLast is 5; at focusIndex 6 the check is 5 + 6 =
				// 11 < 30, so a view is recycled.
				int indexToLast = maxVisibleCount - focusPackageIndex - 1;
				if (focusIndex > scrollThreshold) {
					if (indexToLast + focusIndex < adapter.getCount()) {
						scrollDown();
					}
				}
			}
			animateItems(false);
			return true;
		} else {
			return false;
		}
	}

	private boolean isScrolling() {
		System.out.println("debug===isScrolling..." + scrolling);
		return scrolling;
	}

	public void clearListData() {
		// Views and holders are dropped; focusIndex, scrolledCount and laidOut keep their values.
		removeAllViews();
		items.clear();
		requestLayout();
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View selectedView = getSelectedView();
		// The frame is drawn at the fixed focusRect rather than at the selected view's bounds, so
		// it holds still while items animate.
		if (drawLockFocus && selectedView != null && hasFocus()) {
			lockedFocusDrawer.drawLockedFocus(canvas, focusRect);
		}
	}

	public int getFirstVisible() {
		for (int i = 0; i < items.size(); i++) {
		}
		return -1;
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	public int getLastVisible() {
		for (int i = 0; i < items.size(); i++) {
		}
		return -1;
	}

	public int getViewPackageIndex() {
		// Slot of the manager's selected view within items, or -1.
		return indexOfItemView(getFocusedManager().getSelectedView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		synchronized (this) {
			// Returning true consumes the key, so within 250 ms of the last accepted key nothing
			// else reacts to it.
			if (!laidOut || System.currentTimeMillis() - lastScrollTime <= scrollIntervalMs || isScrolling()) {
				System.out.println("debug===returned...");
				return true;
			}
			lastScrollTime = System.currentTimeMillis();
		}
		int focusPosition = getViewPackageIndex();
		// set when focus search finds a view outside this list
		boolean upThrough = false;
		boolean downThrough = false;
		View sel = getSelectedView();
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				if (sel != null) {
					View v = sel.focusSearch(View.FOCUS_UP);
					if (v != null && !(v instanceof NKTopLockVerticalList)) {
						upThrough = true;
					}
				}
				// With no view found by the search, selection steps to the previous child; when
				// one is found, the content slides instead.
				if (!upThrough && focusPosition > 0) {
					setSelectedViewIndex(indexOfChild(items.get(focusPosition).getView()) - 1);
				}
				if (upThrough) {
					moveFocusUp();
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (sel != null) {
					View v = sel.focusSearch(View.FOCUS_DOWN);
					if (v != null && !(v instanceof NKTopLockVerticalList)) {
						downThrough = true;
					}
				}
				if (!downThrough && focusPosition > 0 && focusPosition < items.size() - 1) {
					setSelectedViewIndex(indexOfChild(items.get(focusPosition).getView()) + 1);
				}
				if (downThrough) {
					moveFocusDown();
				}
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs once: after the first pass with data, laidOut stays true and later layout requests
		// leave items where they are. Items are placed in the list's own coordinates: with
		// paddingTop 0, heights 60 and spacing 7, tops are 7, 74, 141.
		if (!laidOut && adapter != null && adapter.getCount() != 0) {
			int bottom = 0, top = 0, left = 0, right = 0, start = 0;
			final int paddingLeft = getPaddingLeft();
			start += getPaddingTop();
			for (int i = 0; i < items.size(); i++) {
				View v = items.get(i).getView();
				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
				if (i > 0) {
					start += items.get(i - 1).getView().getMeasuredHeight();
				}
				start += lp.topMargin + itemSpacing;
				top = start;
				bottom = top + v.getMeasuredHeight();
				switch (gravity) {
					case Gravity.CENTER:
						// Centring works in the list's own width: with r - l = 400, width 200 and
						// no left padding, left = 100 and right = 300.
						left = paddingLeft + (r - l - v.getMeasuredWidth()) / 2;
						right = left + v.getMeasuredWidth();
						break;
					case Gravity.LEFT:
						left = paddingLeft;
						right = left + v.getMeasuredWidth();
						break;
					case Gravity.RIGHT:
					case Gravity.END:
						// The item's right edge sits inside the right padding.
						right = r - l - getPaddingRight();
						left = right - v.getMeasuredWidth();
						break;
					default:
						// Any other gravity gives a zero-width box at x 0.
						right = 0;
						left = 0;
						break;
				}
				if (i == 0) {
					focusRect.left = left;
					focusRect.top = top;
					focusRect.right = right;
					focusRect.bottom = bottom;
					lockedFocusDrawer.scaleFocusRect(focusRect);
				}
				v.layout(left, top, right, bottom);
			}
			laidOut = true;
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// A new observer is registered on each call; items are not built here, since fillItems
		// does that.
		this.adapter.registerDataSetObserver(new ListDataObserver(this));
	}

	public void setDrawLockFocus(boolean drawLockFocus) {
		this.drawLockFocus = drawLockFocus;
	}

	@Override
	public void setFocusResId(int resId) {
		super.setFocusResId(resId);
		lockedFocusDrawer.setFocusDrawable(resId);
	}

	@Override
	public void setFocusScale(float scalex, float scaley) {
		getFocusedManager().setItemScaleValue(scalex, scaley);
		lockedFocusDrawer.setFocusScale(scalex, scaley);
	}

	@Override
	public void setFocusShadowResId(int resId) {
		lockedFocusDrawer.setFocusShadowDrawable(resId);
		super.setFocusShadowResId(resId);
	}

	public void setGravity(int gravity) {
		if (this.gravity != gravity) {
			this.gravity = gravity;
			// After the first layout has run, onLayout no longer repositions items, so a new
			// gravity takes effect only before then.
			requestLayout();
		}
	}

	@Override
	public void setSelectedViewIndex(int selectedViewIndex) {
		// The index is a child index, as in the key handling above, not an adapter position.
		getFocusedManager().setSelectedViewIndex(selectedViewIndex);
	}

	public void setSpacing(int spacing) {
		// No relayout is requested; the value feeds the next placement and every slide distance.
		this.itemSpacing = spacing;
	}

	@Override
	public boolean shouldDraw() {
		// This list paints its frame in dispatchDraw through lockedFocusDrawer.
		return false;
	}
}
