/*
 * Stroke paint for outlining focus: a 3-unit, round-capped, antialiased blue line, kept with its
 * owning frame layout.
 */
package com.brivovan.nktvlib.ui;

import android.graphics.Color;
import android.graphics.Paint;

class FocusPaint extends Paint {
	final NKFrameLayout owner;
	
	FocusPaint(NKFrameLayout owner) {
		this.owner = owner;
		setStyle(Paint.Style.STROKE);
		setStrokeCap(Paint.Cap.ROUND);
		setStrokeWidth(3.0f);
		setAntiAlias(true);
		setColor(Color.BLUE);
	}
}
