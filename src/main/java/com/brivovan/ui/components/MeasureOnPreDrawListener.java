/*
 * Before each draw while registered, copies the image view's measured width and height into its
 * width and height fields, then returns true so drawing goes on.
 */
package com.brivovan.ui.components;

import android.view.ViewTreeObserver;

class MeasureOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final NKVolleyImageView imageView;

    MeasureOnPreDrawListener(NKVolleyImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onPreDraw() {
        imageView.width = imageView.getMeasuredWidth();
        imageView.height = imageView.getMeasuredHeight();
        return true;
    }
}
