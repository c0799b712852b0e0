/*
 * Handler that, on message 1, copies the player's current position into playText and into the seek
 * bar as a percent of duration, and sets the buffer percentage as secondary progress; other
 * messages are ignored.
 */
package com.brivovan.player.video;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    ProgressHandler(VideoViewItem videoView) {
        this.videoView = videoView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (videoView.videoView.getCurrentPositionL() > 0L) {
                    videoView.playText.setText(videoView.formatTime(videoView.videoView.getCurrentPositionL()));
                    // Percent of duration played: 30000 ms of 120000 ms gives 30000 * 100 / 120000
                    // = 25.
                    int rate = (int) (videoView.videoView.getCurrentPositionL() * 100L / videoView.videoView.getDurationL());
                    videoView.seekBar.setProgress(rate);
                    // Within the last 100 ms of duration, the display resets to 00:00 and progress
                    // 0.
                    if (videoView.videoView.getCurrentPositionL() > videoView.videoView.getDurationL() - 100L) {
                        videoView.playText.setText("00:00");
                        videoView.seekBar.setProgress(0);
                    }
                    videoView.seekBar.setSecondaryProgress(videoView.videoView.getBufferPercentage());
                } else {
                    videoView.playText.setText("00:00");
                    videoView.seekBar.setProgress(0);
                }
                break;
            default:
                break;
        }
    }

    final VideoViewItem videoView;
}
