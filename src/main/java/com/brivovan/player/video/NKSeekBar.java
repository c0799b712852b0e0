/*
 * A seek bar whose touch input can be switched off. While disabled, onTouchEvent reports every
 * touch as handled without passing it on, so the thumb cannot be dragged.
 */
package com.brivovan.player.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class NKSeekBar extends SeekBar {

	private boolean touchEnabled = true;

	public NKSeekBar(Context context) {
		super(context);
	}

	public NKSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NKSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * VideoViewItem turns touch off for live streams.
	 */
	public void setEnableTouch(boolean enable) {
		touchEnabled = enable;
	}

}
