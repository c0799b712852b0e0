/*
 * Sends a GET through the shared request queue and reports the response text or error message to a
 * ResultCallback.
 */
package com.brivovan.net;

import com.android.volley.Request;
import com.brivovan.callback.ResultCallback;

public class NetworkHelper {

    public static void get(final String url, final ResultCallback callback) {
        // The empty body selects the constructor that installs FixedRetryPolicy.
        JsonStringRequest request = new JsonStringRequest(Request.Method.GET, url,
                "", new ResultSuccessListener(callback), new ResultErrorListener(callback));
        RequestManager.addReqeust(request);
    }
}
