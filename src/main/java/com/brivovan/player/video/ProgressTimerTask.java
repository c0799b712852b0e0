/*
 * TimerTask that runs on the Timer's thread and only sends empty message 1 to the item's
 * panelHandler, leaving view updates to that handler.
 */
package com.brivovan.player.video;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    ProgressTimerTask(PlayerStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.item.panelHandler.sendEmptyMessage(1);
    }

    final PlayerStateListener listener;
}
