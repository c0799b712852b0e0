package com.brivovan.player.video;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
    PrimaryClickListener(VideoViewItem_ videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to onDecoderClick and ignores the clicked view.
        videoView.onDecoderClick();
    }

    final VideoViewItem_ videoView;
}
