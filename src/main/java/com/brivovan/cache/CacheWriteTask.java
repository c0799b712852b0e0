/*
 * Runs imageLoader.downloadBitmap for one url on an AsyncTask background thread, then on the main
 * thread passes a non-null result to saveBitmap and drops a null one.
 */
package com.brivovan.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;

class CacheWriteTask extends AsyncTask<Void, Void, Bitmap>
{

    final ImageLoader imageLoader;

    final String url;

    CacheWriteTask(final ImageLoader imageLoader, final String url)
    {
        this.imageLoader = imageLoader;

        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(final Void... params)
    {
        return imageLoader.downloadBitmap(url);
    }

    @Override
    protected void onPostExecute(final Bitmap result)
    {
        if (result != null)
            imageLoader.saveBitmap(url, result);
    }
}
