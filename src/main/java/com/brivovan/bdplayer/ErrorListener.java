/*
 * Logs player errors and posts message -1 with what and extra in arg1 and arg2; MessageHandler
 * then reports status -1 and calls playError with both codes on each observer.
 */
package com.brivovan.bdplayer;

import android.os.Message;

import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.brivovan.utils.Logger;

class ErrorListener implements OnErrorListener {
    final BdVideoView view;

    ErrorListener(final BdVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onError(final int what, final int extra) {
        Logger.debug("OnErrorListener.onError: " + what + " , " + extra);
        final Message msg = this.view.handler.obtainMessage(-1);
        msg.arg1 = what;
        msg.arg2 = extra;
        this.view.handler.sendMessage(msg);
        return true;
    }
}
