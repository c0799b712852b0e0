package com.brivovan.nktvlib.ui;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;
import com.brivovan.net.ImageResultCallback;

class ImageResponseListener implements ImageResultCallback {
	final LazyNetworkImageView view;
	
	ImageResponseListener(LazyNetworkImageView view) {
		this.view = view;
	}
	
	/**
	 * On failure the error image is shown only if one is set (0 means none); otherwise the current
	 * image stays.
	 */
	@Override
	public void onErrorResponse(VolleyError error, String url) {
		view.loading = false;
		if (view.errorImageResId != 0) {
			view.setImageResource(view.errorImageResId);
		}
	}
	
	@Override
	public void onResponse(Bitmap ret, String retUrl) {
		view.loading = false;
		// only show the bitmap if it belongs to the currently requested URL
		if (ret != null && view.imageUrl.equalsIgnoreCase(retUrl)) {
			view.setImageBitmap(ret);
			if (view.postLoadEnabled) {
				view.onImageLoaded();
			}
		} else {
			if (view.defaultImageResId != 0) {
				view.setImageResource(view.defaultImageResId);
			}
		}
	}
}
