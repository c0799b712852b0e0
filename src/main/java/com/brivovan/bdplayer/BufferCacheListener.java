/*
 * Forwards the player's buffer-cache percentage to the view's handler as message 8, with the
 * percent in arg1, so MessageHandler reports progress to observers.
 */
package com.brivovan.bdplayer;

import android.os.Message;

import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;

class BufferCacheListener implements OnPlayingBufferCacheListener {
    final BdVideoView view;

    BufferCacheListener(final BdVideoView view) {
        this.view = view;
    }

    @Override
    public void onPlayingBufferCache(final int percent) {
        final Message msg = this.view.handler.obtainMessage(8);
        msg.arg1 = percent;
        this.view.handler.sendMessage(msg);
    }
}
