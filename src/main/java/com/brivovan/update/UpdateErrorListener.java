/*
 * Turns a failed update-check request into message 2 on the UpdateThread's handler, after logging
 * it under the thread's tag. The error's text goes in obj.
 */
package com.brivovan.update;

import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {

    final UpdateThread owner;

    UpdateErrorListener(UpdateThread owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.v(owner.tag, "inform reponse error:" + error.toString());
        Message message = owner.handler.obtainMessage(2);
        message.obj = error.toString();
        owner.handler.sendMessage(message);
    }
}
