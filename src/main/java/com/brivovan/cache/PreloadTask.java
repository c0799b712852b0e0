package com.brivovan.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;

/**
 * Downloads ImageLoader2.currentUrl. The queue advances only after this task's result message, so
 * currentUrl stays fixed while it runs.
 */
class PreloadTask extends AsyncTask
{

    final ImageLoader2 imageLoader;

    PreloadTask(final ImageLoader2 imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    protected Bitmap download(final Void... params)
    {
        return imageLoader.downloadBitmap(ImageLoader2.currentUrl);
    }

    protected void deliverResult(final Bitmap result)
    {
        if (result != null)
        {
            // The file is written before reporting, so a later addImageUrl for this URL sees it on
            // disk and skips it.
            imageLoader.saveBitmap(ImageLoader2.currentUrl, result);
            imageLoader.loadState = 1;
        }
        else
            imageLoader.loadState = 0;
        // QueueHandler advances on both 1 and 0.
        Message message = imageLoader.queueHandler.obtainMessage(imageLoader.loadState, result);
        imageLoader.queueHandler.sendMessage(message);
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
