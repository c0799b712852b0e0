package com.brivovan.bdplayer;

import com.baidu.cyberplayer.core.BVideoView.OnSeekCompleteListener;
import com.brivovan.utils.Logger;

class SeekCompleteListener implements OnSeekCompleteListener {
    final BdVideoView view;

    SeekCompleteListener(final BdVideoView view) {
        this.view = view;
    }

    @Override
    public void onSeekComplete() {
        Logger.debug("OnSeekCompleteListener.onSeekComplete ");
        // Posted to handler like the other listeners, so observers hear it on the handler's
        // looper thread.
        this.view.handler.sendEmptyMessage(6);
    }
}
