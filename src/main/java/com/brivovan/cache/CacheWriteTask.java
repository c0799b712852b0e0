package com.brivovan.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Downloads and writes the file only. Nothing is reported, and a failed download is simply
 * dropped.
 */
class CacheWriteTask extends AsyncTask
{

    final ImageLoader2 imageLoader;

    final String url;

    CacheWriteTask(final ImageLoader2 imageLoader, final String url)
    {
        this.imageLoader = imageLoader;

        this.url = url;
    }

    protected Bitmap download(final Void... params)
    {
        return imageLoader.downloadBitmap(url);
    }

    protected void deliverResult(final Bitmap result)
    {
        if (result != null)
            imageLoader.saveBitmap(url, result);
    }

    @Override
    protected Object doInBackground(final Object[] params)
    {
        return download((Void[]) params);
    }

    @Override
    protected void onPostExecute(final Object result)
    {
        deliverResult((Bitmap) result);
    }
}
