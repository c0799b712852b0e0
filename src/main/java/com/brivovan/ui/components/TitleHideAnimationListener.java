/*
 * When the hide animation ends, sets the title layout to GONE so it no longer takes space; the
 * base adapter's end handling runs first.
 */
package com.brivovan.ui.components;

import android.view.View;
import android.view.animation.Animation;

import com.brivovan.ui.base.AnimationListenerAdapter;

class TitleHideAnimationListener extends AnimationListenerAdapter {
    final TitleLayout titleLayout;

    TitleHideAnimationListener(TitleLayout layout) {
        this.titleLayout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        titleLayout.setVisibility(View.GONE);
    }
}
