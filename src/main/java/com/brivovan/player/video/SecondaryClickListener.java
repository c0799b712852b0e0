package com.brivovan.player.video;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    SecondaryClickListener(VideoViewItem_ videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to onPlayClick and ignores the clicked view.
        videoView.onPlayClick();
    }

    final VideoViewItem_ videoView;
}
