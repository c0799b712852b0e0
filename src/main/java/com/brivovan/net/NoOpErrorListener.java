/*
 * Error listener that ignores every error, for requests whose errors go elsewhere.
 */
package com.brivovan.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class NoOpErrorListener implements ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		// NO-OP
	}
}
