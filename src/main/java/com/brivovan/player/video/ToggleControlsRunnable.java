/*
 * Runnable that calls togglePanel on the held VideoViewItem each time it runs.
 */
package com.brivovan.player.video;

class ToggleControlsRunnable implements Runnable {

    ToggleControlsRunnable(VideoViewItem videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        videoView.togglePanel();
    }

    final VideoViewItem videoView;
}
