/*
 * Subclasses decide where the frame goes: getDstRectAfterScale gives the target,
 * getDstRectBeforeScale gives the start when transAnimation is on, and findFirstFocusable picks
 * the first child. The container calls drawFrame from its own draw pass. Each step before
 * frameRate invalidates the container, so drawing repeats until the move ends. setNeedDraw(true)
 * restarts the move at frame 0, and a view's selected flag follows focus or keepSelected.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the selected and the previous view of a container and draws the focus frame (shadow and
 * focus drawables) over the selection. A move animates the frame from the previous view's rect to
 * the selection's over frameRate frames while scaling the selection up and the previous view back;
 * the state is 1 while the frame moves and 0 when it rests.
 */
public abstract class BaseFocusManager {

	protected Context context;
	protected ViewGroup container;
	protected ItemSelectedListener itemSelectedListener;
	/**
	 * When true, setSelectedView still updates the views' selected flags but does not call the
	 * listener.
	 */
	protected boolean suppressCallback = false;
	private FocusedContainer positionInterface;
	private View selectedView;
	private View lastSelectedView;
	private boolean keepSelected;
	private boolean focus;
	/**
	 * One-shot: drawFrame sets it back to false when it restarts the animation.
	 */
	private boolean needDraw;
	/**
	 * While true, drawFrame draws nothing and keeps frame and state, unless there is no canvas,
	 * focus or selection, which still resets them.
	 */
	private boolean contrantNotDraw;
	private boolean scaleCurrentView;
	private boolean scaleLastView;
	private boolean transAnimation;
	private boolean focusDrawableVisible = true;
	private boolean shadowDrawableVisible = true;
	private int state;
	private int focusMode;
	/**
	 * Steps per move, kept at 1 or more by setFrameRate. The default 10 means ten drawFrame calls
	 * from start to target.
	 */
	private int frameRate = 10;
	private int frame;
	private float itemScaleX = 1.0f;
	private float itemScaleY = 1.0f;
	private final Rect manualPadding = new Rect();
	private Drawable focusDrawable;
	private Drawable shadowDrawable;
	/**
	 * Start of the current move: the subclass's before-scale rect, or otherwise where the frame
	 * was last drawn.
	 */
	private Rect fromRect;
	private Rect currentRect;

	public BaseFocusManager(Context context, ViewGroup container) {
		this.context = context;
		this.container = container;
	}

	protected abstract View findFirstFocusable(ViewGroup targetView);

	public abstract Rect getDstRectAfterScale(boolean hasShadow);

	public abstract Rect getDstRectBeforeScale(boolean addScale);

	public View getSelectedView() {
		return selectedView;
	}

	/**
	 * Tells the listener that the old selection lost and the new one gained the selection, unless
	 * callbacks are suppressed.
	 */
	public void setSelectedView(View view) {
		// Assigned before the equality check, so setting the same view again changes nothing else,
		// not even its selected flag.
		View old = selectedView;
		selectedView = view;
		if (old == view) {
			return;
		}
		if (old != null) {
			old.setSelected(false);
			if (itemSelectedListener != null && !suppressCallback) {
				itemSelectedListener.onItemSelected(old, false);
			}
		}
		if (view != null) {
			// The new selection shows as selected only while the container has focus or
			// keepSelected is on.
			view.setSelected(focus || keepSelected);
			if (itemSelectedListener != null && !suppressCallback) {
				itemSelectedListener.onItemSelected(view, true);
			}
		}
	}

	public View getLastSelectedView() {
		return lastSelectedView;
	}

	public void setLastSelectedView(View view) {
		lastSelectedView = view;
	}

	public void setOnFocusItemListener(ItemSelectedListener listener) {
		itemSelectedListener = listener;
	}

	/** Keeps the selected view in its selected state after the container loses focus. */
	public void setKeepSelected(boolean keepSelected) {
		this.keepSelected = keepSelected;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
		if (selectedView != null) {
			selectedView.setSelected(focus || keepSelected);
		}
	}

	public void setPositionInterface(FocusedContainer positionInterface) {
		this.positionInterface = positionInterface;
	}

	public void setNeedDraw(boolean needDraw) {
		this.needDraw = needDraw;
	}

	public void setContrantNotDraw(boolean contrantNotDraw) {
		this.contrantNotDraw = contrantNotDraw;
	}

	public void setScaleCurrentView(boolean scale) {
		scaleCurrentView = scale;
	}

	public void setScaleLastView(boolean scale) {
		scaleLastView = scale;
	}

	public void setTransAnimation(boolean transAnimation) {
		this.transAnimation = transAnimation;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setFocusMode(int focusMode) {
		this.focusMode = focusMode;
	}

	public void setFocusResId(int resId) {
		// A resId of 0 or below removes the drawable, so nothing is drawn for it and its padding
		// counts as zero.
		focusDrawable = resId > 0 ? context.getResources().getDrawable(resId) : null;
	}

	public void setFocusShadowResId(int resId) {
		shadowDrawable = resId > 0 ? context.getResources().getDrawable(resId) : null;
	}

	public void setFocusDrawableVisible(boolean visible, boolean invalidate) {
		focusDrawableVisible = visible;
		if (invalidate) {
			container.invalidate();
		}
	}

	public void setFocusDrawableShadowVisible(boolean visible, boolean invalidate) {
		shadowDrawableVisible = visible;
		if (invalidate) {
			container.invalidate();
		}
	}

	public void setFrameRate(int frameRate) {
		// Clamped to 1 so the progress divides by a non-zero count. A value of 0 or less makes
		// every move a single step.
		this.frameRate = Math.max(1, frameRate);
	}

	public void setManualPadding(int left, int top, int right, int bottom) {
		manualPadding.set(left, top, right, bottom);
	}

	public void setItemScaleValue(float scaleX, float scaleY) {
		itemScaleX = scaleX;
		itemScaleY = scaleY;
	}

	public float getItemScaleXValue() {
		return itemScaleX;
	}

	public float getItemScaleYValue() {
		return itemScaleY;
	}

	/** The rect the frame is drawn at now, or null while no frame is shown. */
	public Rect getCurrentRect() {
		return currentRect;
	}

	/**
	 * Also true when frameRate has been lowered below the current frame.
	 */
	public boolean isLastFrame() {
		return frame >= frameRate;
	}

	/**
	 * Returns zero padding for a null drawable, in a new Rect on each call.
	 */
	private Rect padding(Drawable drawable) {
		Rect rect = new Rect();
		if (drawable != null) {
			drawable.getPadding(rect);
		}
		return rect;
	}

	public int getSelectedPaddingLeft() {
		// Drawable padding plus manual padding, e.g. a focus drawable padding of 8 and a manual
		// left of 4 give 12. The shadow getters add the same manual padding.
		return padding(focusDrawable).left + manualPadding.left;
	}

	public int getSelectedPaddingTop() {
		return padding(focusDrawable).top + manualPadding.top;
	}

	public int getSelectedPaddingRight() {
		return padding(focusDrawable).right + manualPadding.right;
	}

	public int getSelectedPaddingBottom() {
		return padding(focusDrawable).bottom + manualPadding.bottom;
	}

	public int getSelectedShadowPaddingLeft() {
		return padding(shadowDrawable).left + manualPadding.left;
	}

	public int getSelectedShadowPaddingTop() {
		return padding(shadowDrawable).top + manualPadding.top;
	}

	public int getSelectedShadowPaddingRight() {
		return padding(shadowDrawable).right + manualPadding.right;
	}

	public int getSelectedShadowPaddingBottom() {
		return padding(shadowDrawable).bottom + manualPadding.bottom;
	}

	private static void scale(View view, float sx, float sy) {
		if (view != null) {
			view.setScaleX(sx);
			view.setScaleY(sy);
		}
	}

	/**
	 * Draws one frame of the focus animation. A null canvas, or a container without focus, hides
	 * the frame and puts the selection back to its own size.
	 */
	public void drawFrame(Canvas canvas) {
		// A null selection takes the same path. Resetting frame means the next focused draw counts
		// from the first step again.
		if (canvas == null || !focus || selectedView == null) {
			currentRect = null;
			frame = 0;
			state = 0;
			scale(selectedView, 1f, 1f);
			return;
		}
		// Checked after the reset, so losing focus still clears the frame while drawing is
		// blocked.
		if (contrantNotDraw) {
			return;
		}
		if (needDraw) {
			needDraw = false;
			frame = 0;
			// If the subclass gives no start rect, the move starts where the frame was last drawn.
			// If nothing was drawn yet, the frame jumps straight to the target.
			Rect before = transAnimation ? getDstRectBeforeScale(true) : null;
			fromRect = before != null ? before : currentRect;
		}
		Rect dst = getDstRectAfterScale(true);
		if (dst == null) {
			return;
		}
		// frame counts up to frameRate and then holds, so t stays at 1 on later draws.
		if (frame < frameRate) {
			frame++;
		}
		// With frameRate 10 and a move from left 0 to left 100, the first draw puts left at 10 and
		// the third at 30.
		float t = (float) frame / frameRate;
		if (fromRect == null || !transAnimation) {
			currentRect = new Rect(dst);
		} else {
			currentRect = new Rect((int) (fromRect.left + (dst.left - fromRect.left) * t),
					(int) (fromRect.top + (dst.top - fromRect.top) * t),
					(int) (fromRect.right + (dst.right - fromRect.right) * t),
					(int) (fromRect.bottom + (dst.bottom - fromRect.bottom) * t));
		}
		if (scaleCurrentView) {
			// Grows from 1 toward the item scale, e.g. itemScaleX 1.2 at t 0.5 gives 1.1.
			scale(selectedView, 1f + (itemScaleX - 1f) * t, 1f + (itemScaleY - 1f) * t);
		}
		if (scaleLastView && lastSelectedView != selectedView) {
			// Shrinks the previous view from the item scale back to 1 along the same progress.
			// Skipped when it is also the selected view, which would otherwise get both scales.
			scale(lastSelectedView, itemScaleX - (itemScaleX - 1f) * t, itemScaleY - (itemScaleY - 1f) * t);
		}
		// Draws the selected child again here, so it sits above its siblings but below the shadow
		// and the frame.
		if (positionInterface != null && positionInterface.shouldDraw()) {
			positionInterface.drawChild(canvas);
		}
		if (shadowDrawableVisible && shadowDrawable != null) {
			shadowDrawable.setBounds(currentRect);
			shadowDrawable.draw(canvas);
		}
		if (focusDrawableVisible && focusDrawable != null) {
			focusDrawable.setBounds(currentRect);
			focusDrawable.draw(canvas);
		}
		// Each invalidate asks for another draw pass, which calls drawFrame again and advances one
		// step. state 1 marks the frame as moving.
		if (frame < frameRate) {
			state = 1;
			container.invalidate();
		} else {
			state = 0;
		}
	}
}
