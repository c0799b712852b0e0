/*
 * Seeks the player when the user drags the seek bar, and holds off the panel's hide task while the
 * thumb is held.
 */
package com.brivovan.player.video;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    ProgressSeekListener(VideoViewItem videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic progress updates are skipped so they never cause a seek.
        if (!fromUser) {
            return;
        }
        // Progress is a percent: 40 on a 90000 ms duration seeks to 36000 ms.
        long position = progress * videoView.videoView.getDurationL() / 100L;
        videoView.videoView.seekTo(position);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        videoView.panelHandler.removeCallbacks(videoView.hidePanelTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        videoView.panelHandler.postDelayed(videoView.hidePanelTask, 5 * 1000L);
    }

    final VideoViewItem videoView;
}
