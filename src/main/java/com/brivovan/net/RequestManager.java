/*
 * Holds a single process-wide Volley queue, bitmap cache and ImageLoader behind static methods.
 * init must run before addReqeust, cancelRequest or getImageLoader is used.
 */
package com.brivovan.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {
	private static RequestQueue queue;
	private static ImageLoader.ImageCache imageCache;
	private static ImageLoader imageLoader;
	private static Context context;

	public static void addReqeust(final Request<?> request) {
		queue.add(request);
	}

	public static void cancelRequest(final Object tag) {
		queue.cancelAll(tag);
	}

	public static Context getContext() {
		return context;
	}

	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public static void init(final Context context) {
		RequestManager.context = context;
		// Later calls only replace the stored context; the queue, cache and loader are built just
		// once.
		if (queue == null) {
			queue = Volley.newRequestQueue(context);
			imageCache = new BitmapLruCache();
			imageLoader = new ImageLoader(queue, imageCache);
			queue.start();
		}
	}
}
