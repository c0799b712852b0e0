/*
 * Computes focus rectangles for views inside one parent layout and paints shadow and focus
 * drawables around them. getViewRect or scaleFocusRect yields a rect in parent coordinates, shrunk
 * by the shared edge offset, which drawLockedFocus then outlines. The drawables are loaded from
 * resource ids through the parent's context, so the set methods must run before drawing shows
 * anything.
 */
package com.brivovan.nktvlib.ui;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * <b>An independent focus state renderring object</b><br><br>
 * <b>getViewRect(View view, Rect rect)</b><br>
 * Given a focused view, calculate its focus rectangle relative to the parent layout, 
 * shrunk by the focus edge offset.<br><br>
 * 
 * <b>drawLockedFocus(Canvas canvas, Rect rect)</b><br>
 * Draws the shadow and focus drawables around the passed-in rectangle onto the canvas.
 */
public class FocusDrawer {
	/**
	 * Pixels trimmed from every side of a computed rect; getViewRect and scaleFocusRect both apply
	 * it after sizing.
	 */
	private int focusEdgeOffset = 0;
	private int shadowResId;
	private float focusScaleX = 1.0f;
	private float focusScaleY = 1.0f; 
	private int focusResId;
	
	private Drawable focusDrawable;
	private Drawable shadowDrawable;
	
	private ViewGroup parent;
	
	public FocusDrawer(ViewGroup parentLayout) {
		parent = parentLayout;
	}
	
	public void drawDrawableAt(Canvas canvas, Rect rect, Drawable dw) {
		if (canvas == null || rect == null || dw == null) return;
				
		// Grows rect by the drawable's own padding so its padded content lines up with rect; a
		// left padding of 10 turns left 50 into 40.
		Rect padding = new Rect();
		dw.getPadding(padding);
		Rect newRect = new Rect();
		newRect.left = rect.left - padding.left;
		newRect.top = rect.top - padding.top;
		newRect.right = rect.right + padding.right;
		newRect.bottom = rect.bottom + padding.bottom;
		
		dw.setBounds(newRect);
		dw.draw(canvas);
	}
	
	public void drawLockedFocus(Canvas canvas, Rect rect) {
		// Shadow is drawn before focus so the focus frame sits on top; a drawable that was never
		// loaded is skipped.
		if (shadowDrawable != null) {
			drawDrawableAt(canvas, rect, shadowDrawable);
		}
		if (focusDrawable != null) {
			drawDrawableAt(canvas, rect, focusDrawable);
		}
	}
	
	public int getFocusResId() {
		return focusResId;
	}
	
	public int getShadowResId() {
		return shadowResId;
	}
	
	public void getViewRect(View view, Rect rect) {
		// A view outside parent leaves rect untouched.
		if (view == null || rect == null || !isDescentantOf(parent, view)) return;
		
		int[] wrapperPos = new int[2];
		parent.getLocationInWindow(wrapperPos);
		
		int[] resultPos = new int[2];
		view.getLocationInWindow(resultPos);
		
		// Only the size of this visible rect is used below; its position is overwritten later.
		view.getGlobalVisibleRect(rect, new Point(0, 0));
		
		int width = view.getWidth(), height = view.getHeight();
		int newWidth = rect.width(), newHeight = rect.height();
		float newHeightRatio = (float) newWidth / width;
		float newWidthRatio = (float) newHeight / height;
		
		// The axis with the larger visible fraction rescales the other: a 200x100 view showing
		// 200x50 gives fractions 1.0 and 0.5, so height becomes 100 and the full size is kept.
		if (newHeightRatio > newWidthRatio) {
			newHeight = (int) (height * newHeightRatio);
		} else {
			newWidth = (int) (width * newWidthRatio);
		}
		
		// Position comes from window coordinates relative to parent, not from the clipped visible
		// rect.
		rect.left = resultPos[0] - wrapperPos[0];
		rect.top = resultPos[1] - wrapperPos[1];
		rect.right = newWidth + rect.left;
		rect.bottom = newHeight + rect.top;
		
		rect.top += focusEdgeOffset;
		rect.left += focusEdgeOffset;
		rect.bottom -= focusEdgeOffset;
		rect.right -= focusEdgeOffset;
	}
	
	public boolean isDescentantOf(View target, View expectedDesc) {
		if (target == null || expectedDesc == null) return false;
		View parent = expectedDesc;
		while (parent != null) {
			// Reaching a parent that is not a View ends the walk with false.
			if (!(parent.getParent() instanceof View)) {
				return false;
			}
			parent = (View) expectedDesc.getParent();
			if (parent == target) {
				return true;
			}
			expectedDesc = parent;
		}
		return false;
	}
	
	public void scaleFocusRect(Rect src) {
		// Half the growth goes to each side: width 100 at scale 1.1 moves left out by 5 and right
		// out by 5.
		float expandedWidth = src.width() * (focusScaleX - 1f) / 2f;
	    float expandedHeight = src.height() * (focusScaleY - 1f) / 2f;
	    src.left =  (int) (src.left - expandedWidth);
	    src.right = (int) (src.right + expandedWidth);
	    src.top = (int) (src.top - expandedHeight);
	    src.bottom = (int) (src.bottom + expandedHeight);
		
	    src.top += focusEdgeOffset;
		src.left += focusEdgeOffset;
		src.bottom -= focusEdgeOffset;
		src.right -= focusEdgeOffset;
	}
	
	public void setFocusDrawable(int resId) {
		focusResId = resId;
		// A non-positive id is recorded but keeps any drawable loaded earlier.
		if (resId > 0) {
			focusDrawable = parent.getContext().getResources().getDrawable(
				resId
			);
		}
	}
	
	public void setFocusEdgeOffset(int focusEdgeOffset) {
		this.focusEdgeOffset = focusEdgeOffset;
	}
	
	public void setFocusScale(float scaleX, float scaleY) {
		focusScaleX = scaleX;
		focusScaleY = scaleY;
	}
	
	public void setFocusShadowDrawable(int resId) {
		shadowResId = resId;
		// As with the focus drawable, a non-positive id leaves the earlier shadow drawable in
		// place.
		if (resId > 0) {
			shadowDrawable = parent.getContext().getResources().getDrawable(
				resId
			);
		}
	}
}
