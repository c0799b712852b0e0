/*
 * Logs that the player is prepared and posts message 2 to the view's handler, which MessageHandler
 * reports to every observer as status 2.
 */
package com.brivovan.bdplayer;

import android.os.Message;

import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.brivovan.utils.Logger;

class PreparedListener implements OnPreparedListener {
    final BdVideoView view;

    PreparedListener(final BdVideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared() {
        Logger.debug("OnPreparedListener.onPrepared: ");
        final Message msg = this.view.handler.obtainMessage(2);
        this.view.handler.sendMessage(msg);
    }
}
