/*
 * Receives either a decoded bitmap or a Volley error, plus the URL that was requested.
 */
package com.brivovan.net;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;

public interface ImageResultCallback {
	public void onErrorResponse(VolleyError error, String url) ;
	public void onResponse(Bitmap response, String url) ;
}
