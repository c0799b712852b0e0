/*
 * When its animation ends, sets the VideoViewItem's bottomView to GONE so the view stops taking
 * layout space; other callbacks keep the adapter's behavior.
 */
package com.brivovan.player.video;

import android.view.View;
import android.view.animation.Animation;

import com.brivovan.ui.base.AnimationListenerAdapter;

class HideAnimationListener extends AnimationListenerAdapter {

    HideAnimationListener(VideoViewItem videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        videoView.bottomView.setVisibility(View.GONE);
    }

    final VideoViewItem videoView;
}
