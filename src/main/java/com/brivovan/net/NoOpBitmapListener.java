package com.brivovan.net;

import android.graphics.Bitmap;

import com.android.volley.Response.Listener;

/**
 * Success listener that discards the bitmap, for requests whose result goes to a callback.
 */
class NoOpBitmapListener implements Listener<Bitmap> {
	@Override
	public void onResponse(Bitmap response) {
		// NO-OP
	}
}
