/*
 * Logs the end of playback and posts message 5 to the view's handler, which MessageHandler turns
 * into status 5 for every observer.
 */
package com.brivovan.bdplayer;

import android.os.Message;

import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.brivovan.utils.Logger;

class CompletionListener implements OnCompletionListener {
    final BdVideoView view;

    CompletionListener(final BdVideoView view) {
        this.view = view;
    }

    @Override
    public void onCompletion() {
        Logger.debug("OnCompletionListener.onCompletion: ");
        final Message msg = this.view.handler.obtainMessage(5);
        this.view.handler.sendMessage(msg);
    }
}
