/*
 * setImageUrl shows the default image and asks VolleyImageManager for the url, limited to the last
 * measured width and height, with an ImageResponseListener holding this view. onImageLoaded plays
 * a 300 ms fade-in. init registers a pre-draw listener that is given this view.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.brivovan.cache.VolleyImageManager;

/**
 * An image view that loads its image from a url through VolleyImageManager, at most at the size
 * it was last measured. The default image shows while loading and the error image on failure; with
 * postLoadEnabled, a loaded image fades in.
 */
public class LazyNetworkImageView extends ImageView {

	boolean loading = false;
	int errorImageResId = 0;
	int defaultImageResId = 0;
	String imageUrl;
	boolean postLoadEnabled = false;
	/**
	 * Zero until measured, so a url set before that is requested with width and height 0.
	 */
	int measuredWidth = 0;
	int measuredHeight = 0;

	public LazyNetworkImageView(Context context) {
		super(context);
		init();
	}

	public LazyNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		getViewTreeObserver().addOnPreDrawListener(new ViewMeasureListener(this));
	}

	public void setDefaultImageResId(int defaultImageResId) {
		this.defaultImageResId = defaultImageResId;
	}

	public void setErrorImageResId(int errorImageResId) {
		this.errorImageResId = errorImageResId;
	}

	public void setPostLoadEnabled(boolean postLoadEnabled) {
		this.postLoadEnabled = postLoadEnabled;
	}

	public void setImageUrl(String url) {
		imageUrl = url;
		// An id of 0 means no default, so the previous image stays on screen during the load.
		if (defaultImageResId != 0) {
			setImageResource(defaultImageResId);
		}
		// An empty url starts no request and leaves loading as it was.
		if (!TextUtils.isEmpty(url)) {
			loading = true;
			VolleyImageManager.get(getContext(), url, new ImageResponseListener(this), measuredWidth, measuredHeight);
		}
	}

	void onImageLoaded() {
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(300);
		startAnimation(fadeIn);
	}
}
