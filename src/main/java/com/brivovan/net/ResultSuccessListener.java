/*
 * Passes a successful response string to a ResultCallback with the success flag set to true.
 */
package com.brivovan.net;

import com.android.volley.Response.Listener;
import com.brivovan.callback.ResultCallback;

final class ResultSuccessListener implements Listener<String> {
    final ResultCallback target;

    ResultSuccessListener(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        target.onResult(response, true);
    }

}
