/*
 * Draws a round level indicator: a dark disc image, with a pie slice of a bright disc image laid
 * over it. The slice's angle is progress out of max, growing clockwise from the top. Both images
 * are decoded when the view is built, then scaled lazily on first draw to a centred square the
 * size of the view's shorter side. Set max before progress; setProgress triggers the redraw
 * through postInvalidate, which may be called off the UI thread. Nothing is drawn while progress
 * is 0.
 */
package com.brivovan.player.video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brivovan.wisplive.R;

public class LightnessView extends View {

	/** Darkness background */
	private Bitmap darknessBitmap = null;

	/** Darkness scaled background */
	private Bitmap scaledDarknessBitmap = null;

	/** Brightness background */
	private Bitmap brightnessBitmap = null;

	/** Brightness scaled background */
	private Bitmap scaledBrightnessBitmap = null;

	/** For general bitmap paint */
	private Paint bitmapPaint;

	/** For arc paint */
	private Paint arcPaint;

	/** Current value */
	private int progress = 0;

	/** Max value */
	private int max = 0;

	public LightnessView(final Context context) {
		super(context);
		init(context);
	}

	public LightnessView(final Context context, final AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	public LightnessView(final Context context, final AttributeSet attr, final int defStyle) {
		super(context, attr, defStyle);
		init(context);
	}

	/**
	 * Scaled once and cached: a 300 by 200 view gives a 200 by 200 image, kept even if the view
	 * later changes size.
	 */
	private Bitmap getScaledDarknessBitmap() {
		if (scaledDarknessBitmap == null) {
			final int size = Math.min(this.getWidth(), this.getHeight());
			scaledDarknessBitmap = Bitmap.createScaledBitmap(darknessBitmap, size, size, true);
		}
		return scaledDarknessBitmap;
	}

	private void init(final Context context) {
		final Resources resource = context.getResources();
		darknessBitmap = BitmapFactory.decodeResource(resource, R.drawable.player_darkness_bg);
		brightnessBitmap = BitmapFactory.decodeResource(resource, R.drawable.player_brightness_bg);
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	private void drawDarkness(final Canvas canvas) {
		if (progress != 0) {
			final int width = this.getWidth();
			final int height = this.getHeight();
			final Bitmap bitmap = getScaledDarknessBitmap();
			// Centring example: in a 300 by 200 view, a 200 px image sits at x 50, y 0.
			final int x = width / 2 - bitmap.getWidth() / 2;
			final int y = height / 2 - bitmap.getHeight() / 2;
			canvas.drawBitmap(bitmap, x, y, bitmapPaint);
		}
	}

	/**
	 * Besides scaling, this builds arcPaint, whose shader paints the scaled bright image.
	 * drawBrightness therefore calls it before drawArc.
	 */
	private Bitmap getScaledBrightnessBitmap() {
		if (scaledBrightnessBitmap == null) {
			final int size = Math.min(this.getWidth(), this.getHeight());
			scaledBrightnessBitmap = Bitmap.createScaledBitmap(brightnessBitmap, size, size, true);
			arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			final BitmapShader shader = new BitmapShader(scaledBrightnessBitmap, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);
			arcPaint.setShader(shader);
		}
		return scaledBrightnessBitmap;
	}

	private void drawBrightness(final Canvas canvas) {
		if (progress != 0) {
			final int width = this.getWidth();
			final int height = this.getHeight();
			final Bitmap bitmap = this.getScaledBrightnessBitmap();
			final int x = width / 2 - bitmap.getWidth() / 2;
			final int y = height / 2 - bitmap.getHeight() / 2;
			// The arc's bounds equal the dark image's bounds, so the slice lines up with it.
			final RectF rectF = new RectF();
			rectF.top = y;
			rectF.left = x;
			rectF.right = rectF.left + bitmap.getWidth();
			rectF.bottom = rectF.top + bitmap.getHeight();

			int sweep = 0;
			// A max of 0 leaves the sweep at 0 instead of dividing by zero. Example: progress 30
			// of max 120 gives 90 degrees, a quarter slice.
			if (max != 0) {
				sweep = (int) (360f * ((float) progress / max));
			}
			// -90 degrees is the top of the circle; passing true joins the arc to the centre,
			// which gives a pie wedge.
			canvas.drawArc(rectF, -90f, (float) sweep, true, arcPaint);
		}
	}

	/**
	 * Frees all bitmaps. The source images are not decoded again, so the view should not be drawn
	 * afterwards.
	 */
	public void destroy() {
		darknessBitmap.recycle();
		brightnessBitmap.recycle();
		if (scaledDarknessBitmap != null) {
			scaledDarknessBitmap.recycle();
			scaledDarknessBitmap = null;
		}
		if (scaledBrightnessBitmap != null) {
			scaledBrightnessBitmap.recycle();
			scaledBrightnessBitmap = null;
		}
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// The dark image goes first so the bright slice is painted over it.
		drawDarkness(canvas);
		drawBrightness(canvas);
	}

	public void setMax(final int max) {
		this.max = max;
	}

	public void setProgress(final int progress) {
		this.progress = progress;
		this.postInvalidate();
	}
}
