/*
 * Gives Volley's ImageLoader an in-memory bitmap cache keyed by URL that evicts the least recently
 * used entries once their byte total passes the limit.
 */
package com.brivovan.net;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

class BitmapLruCache implements ImageCache {
	LruCache<String, Bitmap> cache;

	BitmapLruCache() {
		// Each bitmap counts its bytes, so this caps the cache at 8 MB.
		this.cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
			@Override
			protected int sizeOf(String url, Bitmap bitmap) {
				// Row bytes times height; for example, a 100x100 ARGB_8888 bitmap counts 400 * 100
				// = 40000 bytes.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return this.cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		this.cache.put(url, bitmap);
	}
}
