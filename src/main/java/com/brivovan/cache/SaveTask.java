/*
 * Pairs a bitmap with the URL it is saved under; saveBitmapAsync queues it and SaveWorker writes
 * it.
 */
package com.brivovan.cache;

import android.graphics.Bitmap;

class SaveTask {
	final ImageCache cache;
	private Bitmap bitmap = null;
	private String imageUrl = null;

	public SaveTask(ImageCache cache, Bitmap bitmap, String imageUrl) {
		this.cache = cache;
		this.bitmap = bitmap;
		this.imageUrl = imageUrl;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	/**
	 * Empty; SaveWorker calls it after each save.
	 */
	public void release() {
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
