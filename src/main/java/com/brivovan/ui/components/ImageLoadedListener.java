/*
 * Image load callback that puts each loaded bitmap into its image view, whatever url the bitmap
 * came from.
 */
package com.brivovan.ui.components;

import android.graphics.Bitmap;

import com.brivovan.cache.ImageLoadCallback;

class ImageLoadedListener implements ImageLoadCallback {
    final NKVolleyImageView imageView;

    ImageLoadedListener(NKVolleyImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void imageLoaded(Bitmap bitmap, String url) {
        imageView.setImageBitmap(bitmap);
    }
}
