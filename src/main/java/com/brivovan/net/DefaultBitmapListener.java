package com.brivovan.net;

import android.graphics.Bitmap;

import com.android.volley.Response.Listener;

/**
 * Also discards the bitmap; used when no error listener is supplied.
 */
class DefaultBitmapListener implements Listener<Bitmap> {
	@Override
	public void onResponse(Bitmap response) {
		// NO-OP
	}
}
