/*
 * Reads the reply as JSON and passes its "download" field to the callback, where optString yields
 * "" if the field is absent. A reply that is not a JSON object goes to onGetError instead.
 */
package com.brivovan.update;

import com.android.volley.Response.Listener;

import org.json.JSONException;
import org.json.JSONObject;

class RealUrlSuccessListener implements Listener<String>{
	RealUrlFetcher fetcher;

    RealUrlSuccessListener(RealUrlFetcher fetcher){
        this.fetcher = fetcher;
    }
	
	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String url = json.optString("download");
			if (fetcher.realUrlListener != null) {
				fetcher.realUrlListener.onGetRealUrl(url);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			if (fetcher.realUrlListener != null) {
				fetcher.realUrlListener.onGetError(e.toString());
			}
		}
	}

}
