/*
 * Passes a Volley request failure to the fetcher's callback as the error's text, and does nothing
 * when no callback is set.
 */
package com.brivovan.update;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RealUrlErrorListener implements ErrorListener{
	
	RealUrlFetcher fetcher;

    RealUrlErrorListener(RealUrlFetcher fetcher){
        this.fetcher = fetcher;
    }

	@Override
	public void onErrorResponse(VolleyError error) {
		if (fetcher.realUrlListener != null) {
			fetcher.realUrlListener.onGetError(error.toString());
		}
	}

}
