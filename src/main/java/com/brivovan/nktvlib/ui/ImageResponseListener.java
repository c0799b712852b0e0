/*
 * Receives image load results for a LazyNetworkImageView and applies them only when the URL still
 * matches the view's current imageUrl, ignoring case.
 */
package com.brivovan.nktvlib.ui;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.brivovan.net.ImageResultCallback;

class ImageResponseListener implements ImageResultCallback {
	final LazyNetworkImageView view;
	
	ImageResponseListener(LazyNetworkImageView view) {
		this.view = view;
	}
	
	@Override
	public void onErrorResponse(VolleyError error, String url) {
		// A reply for an earlier url leaves the current request alone.
		if (!url.equalsIgnoreCase(view.imageUrl)) {
			return;
		}
		// Loading ends here whether or not a fallback image is shown.
		view.loading = false;
		if (view.errorImageResId != 0) {
			view.setImageResource(view.errorImageResId);
		}
	}
	
	@Override
	public void onResponse(Bitmap ret, String retUrl) {
		// only answer for the currently requested URL
		if (!retUrl.equalsIgnoreCase(view.imageUrl)) {
			return;
		}
		view.loading = false;
		if (ret != null) {
			view.setImageBitmap(ret);
			// onImageLoaded runs only after the bitmap is set, and only when postLoadEnabled.
			if (view.postLoadEnabled) {
				view.onImageLoaded();
			}
		} else {
			// A null bitmap shows the default image, not the error image.
			if (view.defaultImageResId != 0) {
				view.setImageResource(view.defaultImageResId);
			}
		}
	}
}
