/*
 * Volley success callback: runs parseContent on the body, then sends the owner's handler message 0
 * with an empty error message if parsing succeeded, or message 1 with "protocol exception" if it
 * failed, carrying the request as obj.
 */
package com.brivovan.player.data.playback;

import android.os.Message;

import com.android.volley.Response;

class MultipartResponseListener implements Response.Listener<String> {
    final MultipartPostRequest owner;

    MultipartResponseListener(MultipartPostRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        int what = 1;
        owner.errorMessage = "protocol exception";
        if (owner.parseContent(response)) {
            what = 0;
            owner.errorMessage = "";
        }
        Message message = owner.handler.obtainMessage(what);
        message.obj = owner;
        owner.handler.sendMessage(message);
    }
}
