/*
 * Completes one Volley image request for the manager: it forwards the result to the
 * PendingImageRequest that matches the url, removes that entry from requests, and calls
 * scheduleDispatch to start another.
 */
package com.brivovan.cache;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;

import com.brivovan.net.ImageResultCallback;

class RequestListener implements ImageResultCallback
{

    final VolleyImageManager manager;

    RequestListener(VolleyImageManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error, String url)
    {
        PendingImageRequest request = manager.findRequest(url);
        if (request != null)
        {
            request.getListener().onErrorResponse(error, url);
            manager.requests.remove(request);
            manager.scheduleDispatch();
        }
    }

    @Override
    public void onResponse(Bitmap result, String url)
    {
        // This runs before the lookup, so the bitmap reaches saveBitmapAsync even when no pending
        // entry for the url remains.
        ImageCache.getInstance().saveBitmapAsync(url, result);
        PendingImageRequest request = manager.findRequest(url);
        if (request != null)
        {
            request.getListener().onResponse(result, url);
            manager.requests.remove(request);
            manager.scheduleDispatch();
        }
    }
}
