package com.brivovan.nktvlib.ui;

import android.graphics.Canvas;

/**
 * Contract for containers that render a focus state for one of their children. They are configured
 * by the focused view id, focus and shadow drawable ids, scale, manual padding and animation frame
 * rate.
 */
public interface FocusContainer {
	/**
	 * Draw the children onto the given canvas.
	 * 
	 * @param canvas
	 */
	public void drawChild(Canvas canvas);
	
	/**
	 * Set the focus mode of the container. <br>
	 * Specify how the focus state should be visually rendered
	 * 
	 * @param mode
	 */
	public void setFocusMode(int mode);
	/**
	 * Set the drawable resource id for focus state
	 * 
	 * @param resid drawable resource id for focus state
	 */
	public void setFocusResId(int resid);
	
	/**
	 * Set the focus state scale
	 * 
	 * @param scaleX The scaling factor for x axis
	 * @param scaleY The scaling factor for y axis
	 */
	public void setFocusScale(float scaleX, float scaleY);
	
	/**
	 * Set the shadow resource id
	 * 
	 * @param resid drawable resource id for shadow state
	 */
	public void setFocusShadowResId(int resid);
	
	/**
	 * Set the focused-on view.
	 * 
	 * @param id
	 */
	public void setFocusViewId(int id);
	
	/**
	 * Set the animation frame rate.
	 * 
	 * @param rate
	 */
	public void setFrameRate(int rate);
	
	/**
	 * Set the manual padding of the focus.
	 * 
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setManualPadding(int left, int top, int right, int bottom);
}
