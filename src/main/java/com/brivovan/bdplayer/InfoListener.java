/*
 * Watches player info events and forwards only code 701, as handler message 1, which observers
 * receive as status 1; every event returns false.
 */
package com.brivovan.bdplayer;

import android.os.Message;

import com.baidu.cyberplayer.core.BVideoView.OnInfoListener;

class InfoListener implements OnInfoListener {
    final BdVideoView view;

    InfoListener(final BdVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(final int what, final int extra) {
        if (what == 701) {
            final Message msg = this.view.handler.obtainMessage(1);
            this.view.handler.sendMessage(msg);
        }
        return false;
    }
}
