package com.brivovan.player.video;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
    PrimaryClickListener(VideoViewItem_ videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to decoderTextClicked and ignores the clicked view.
        videoView.decoderTextClicked();
    }

    final VideoViewItem_ videoView;
}
