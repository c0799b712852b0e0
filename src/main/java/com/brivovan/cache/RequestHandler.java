/*
 * Handles VolleyImageManager's delayed messages: code 0 runs dispatchPending, and code 1 clears
 * scheduled so that scheduleDispatch may post a new pair.
 */
package com.brivovan.cache;

import android.os.Handler;
import android.os.Message;

class RequestHandler extends Handler
{

    final VolleyImageManager manager;

    RequestHandler(VolleyImageManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            manager.dispatchPending();
            break;
        case 1:
            manager.scheduled = false;
            break;
        }
    }

}
