/*
 * Delivers the codes posted by the player listeners to BdVideoView's observers. Each handled code
 * is first reported through notifyStatus, and codes -1 and 8 then also call playError or
 * playProgress on every observer. The no-argument Handler constructor binds to the looper of the
 * thread that creates it, which is the thread that built the view.
 */
package com.brivovan.bdplayer;

import android.os.Handler;
import android.os.Message;

import com.brivovan.ui.video.PlayerObserver;

/**
 * Turns listener messages into observer calls on the view's looper; codes without a case are
 * ignored.
 */
class MessageHandler extends Handler {
    final BdVideoView view;

    MessageHandler(final BdVideoView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            // Status -1 goes to all observers first, then playError receives the player's what and
            // extra codes from arg1 and arg2.
            case -1: {
                this.view.notifyStatus(-1);
                for (final PlayerObserver observer : this.view.observers) {
                    observer.playError(msg.arg1, msg.arg2);
                }
                break;
            }
            case 1: {
                this.view.notifyStatus(1);
                break;
            }
            case 2: {
                this.view.notifyStatus(2);
                break;
            }
            case 5: {
                this.view.notifyStatus(5);
                break;
            }
            case 6: {
                this.view.notifyStatus(6);
                break;
            }
            case 8: {
                // msg.what is 8 here; position, duration and buffer percentage are read from the
                // view at handling time.
                this.view.notifyStatus(msg.what);
                for (final PlayerObserver observer : this.view.observers) {
                    observer.playProgress(this.view.getCurrentPosition(), this.view.getDuration(), this.view.getBufferPercentage());
                }
                break;
            }
        }
    }
}
