/*
 * Handles the update-check reply by parsing the body into the owning UpdateThread's upgradeInfo,
 * where later steps read it, and then signals the result on the thread's handler.
 */
package com.brivovan.update;

import android.os.Message;
import android.util.Log;

import com.android.volley.Response;

class UpdateResponseListener implements Response.Listener<String> {

    final UpdateThread owner;

    UpdateResponseListener(UpdateThread owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Log.v(owner.tag, "download reponse:" + response);
        owner.upgradeInfo = UpdateResponse.parser(response);
        String code = owner.upgradeInfo.getCode();
        // Message 1 needs code "0" and a needUpdate of 0 or more. A null code or a negative
        // needUpdate sends message 2 with no obj.
        if (code != null && code.equals("0") && owner.upgradeInfo.needUpdate >= 0) {
            Message message = owner.handler.obtainMessage(1);
            owner.handler.sendMessage(message);
        } else {
            Message message = owner.handler.obtainMessage(2);
            owner.handler.sendMessage(message);
        }
    }
}
