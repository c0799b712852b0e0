/*
 * Reacts to player status codes by updating the VideoViewItem's progress bar, play button, time
 * texts and seek bar. On status 2 it starts playback, restores the position held in gestureMode,
 * schedules the panel to hide after five seconds and, for non-live media, starts a Timer whose
 * ProgressTimerTask posts progress ticks. Progress and error callbacks do nothing.
 */
package com.brivovan.player.video;

import android.view.View;

import com.brivovan.ui.video.PlayerObserver;
import com.brivovan.wisplive.R;

import java.util.Timer;

class PlayerStateListener implements PlayerObserver {

    /**
     * Timer for the current non-live playback, kept so a later status 2 can cancel it before
     * making a new one.
     */
    Timer progressTimer;

    PlayerStateListener(VideoViewItem item) {
        this.item = item;
    }

    @Override
    public void playStatus(int status) {
        switch (status) {
            case -1:
            case 6:
                item.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                item.progressBar.setVisibility(View.INVISIBLE);
                item.videoView.start();
                // gestureMode is used as a seek position; 0 means no seek.
                if (item.gestureMode != 0) {
                    item.videoView.seekTo(item.gestureMode);
                }
                //可通过设置第二参数来控制显示时长
                item.panelHandler.removeCallbacks(item.hidePanelTask);
                item.panelHandler.postDelayed(item.hidePanelTask, 5 * 1000L);

                if (!item.isLive()) {
                    item.durationText.setText(item.formatTime(item.videoView.getDurationL()));
                    // Only non-live media gets a Timer that fires a progress tick every 1000 ms;
                    // it replaces the one an earlier start made.
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = new Timer();
                    progressTimer.schedule(new ProgressTimerTask(this), 0L, 1000L);
                }
                item.playBtn.setImageResource(R.drawable.player_btn_on);
                break;
            case 5:
                item.progressBar.setVisibility(View.INVISIBLE);
                item.playBtn.setImageResource(R.drawable.player_btn_down);
                item.playText.setText("00:00");
                if (item.isLive()) {
                    item.seekBar.setProgress(100);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void playProgress(int position, int duration, int percent) {
    }

    @Override
    public boolean playError(int what, int extra) {
        // Returns false for every error.
        return false;
    }

    final VideoViewItem item;
}
