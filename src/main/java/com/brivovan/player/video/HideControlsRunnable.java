/*
 * Runnable that calls playVideo on the held VideoViewItem each time it runs.
 */
package com.brivovan.player.video;

class HideControlsRunnable implements Runnable {

    HideControlsRunnable(VideoViewItem videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        videoView.playVideo();
    }

    final VideoViewItem videoView;
}
