/*
 * Extends Volley's ImageRequest so that a result also goes to an ImageResultCallback, together
 * with the requested URL. The callback constructors fill Volley's listener slots with no-op
 * listeners. Each override delivers to those listeners first and then to the callback.
 */
package com.brivovan.net;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

public class CallbackImageRequest extends ImageRequest {

	private String url;
	private ImageResultCallback callback;

	public CallbackImageRequest(String url, Listener<Bitmap> listener,
			int maxWidth, int maxHeight, Config decodeConfig,
			ErrorListener errorListener) {
		super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
		// Kept because the callback methods receive the URL along with the bitmap or error.
		this.url = url;
	}

	public CallbackImageRequest(String url, ImageResultCallback callback,
			int maxWidth, int maxHeight, Config decodeConfig) {
		// With no error listener given, a no-op one is used, so errors reach only the callback.
		this(url, new NoOpBitmapListener(), maxWidth, maxHeight, decodeConfig, new NoOpErrorListener());
		this.callback = callback;

	}

	public CallbackImageRequest(String url, ImageResultCallback callback,
			int maxWidth, int maxHeight, Config decodeConfig,
			ErrorListener errorListener) {
		this(url, new NoOpBitmapListener(), maxWidth, maxHeight, decodeConfig,
				errorListener);
		this.callback = callback;
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
		// Null when the request is built with the first constructor, which uses only the Volley
		// listeners.
		if (callback != null) {
			callback.onErrorResponse(error, url);
		}
	}

	@Override
	protected void deliverResponse(Bitmap response) {
		super.deliverResponse(response);
		if (callback != null) {
			callback.onResponse(response, url);
		}
	}
}
