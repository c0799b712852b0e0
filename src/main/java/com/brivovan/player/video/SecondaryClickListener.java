package com.brivovan.player.video;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    SecondaryClickListener(VideoViewItem_ videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onClick(View v) {
        // Forwards the click to playBtnClicked and ignores the clicked view.
        videoView.playBtnClicked();
    }

    final VideoViewItem_ videoView;
}
