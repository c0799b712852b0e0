/*
 * Makes its target view INVISIBLE once the animation ends, so the view keeps its space in the
 * layout. The start and repeat callbacks do nothing.
 */
package com.brivovan.ui.components;

import android.view.View;
import android.view.animation.Animation;

class HideAfterAnimationListener implements Animation.AnimationListener {
    final NKButtonGroup group;
    private View target;

    HideAfterAnimationListener(NKButtonGroup buttonGroup, View v) {
        this.group = buttonGroup;
        this.target = v;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        target.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
