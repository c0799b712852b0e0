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
        // Unlike the other listeners, this notifies observers directly instead of posting to
        // handler.
        this.view.notifyStatus(6);
    }
}
