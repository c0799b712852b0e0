/*
 * Turns a Volley error into a failed ResultCallback result that carries the error's localized
 * message, which can be null.
 */
package com.brivovan.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brivovan.callback.ResultCallback;

final class ResultErrorListener implements ErrorListener {
    final ResultCallback target;

    ResultErrorListener(ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        target.onResult(error.getLocalizedMessage(), false);

    }

}
