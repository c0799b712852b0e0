/*
 * Volley error callback for MultipartPostRequest: stores the error's localized message on the
 * request and sends message code 1 to the request's handler, with the request as obj, which is the
 * same code MultipartResponseListener sends when parsing fails.
 */
package com.brivovan.player.data.playback;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivovan.utils.Logger;

class MultipartErrorListener implements Response.ErrorListener {

    final MultipartPostRequest owner;

    MultipartErrorListener(MultipartPostRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.errorMessage = error.getLocalizedMessage();
        Logger.d("", "err:" + owner.errorMessage);
        Message message = owner.handler.obtainMessage(1);
        message.obj = owner;
        owner.handler.sendMessage(message);
    }
}
