/*
 * One step of the loader's URL queue: it fetches in the background, then on the main thread saves
 * a non-null bitmap, sets loadState and posts that state to queueHandler.
 */
package com.brivovan.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Message;

/**
 * Downloads ImageLoader.currentUrl. The queue advances only after this task's result message, so
 * currentUrl stays fixed while it runs.
 */
class PreloadTask extends AsyncTask<Void, Void, Bitmap>
{

    final ImageLoader imageLoader;

    PreloadTask(final ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    @Override
    protected Bitmap doInBackground(final Void... params)
    {
        return imageLoader.downloadBitmap(ImageLoader.currentUrl);
    }

    @Override
    protected void onPostExecute(final Bitmap result)
    {
        if (result != null)
        {
            imageLoader.saveBitmap(ImageLoader.currentUrl, result);
            imageLoader.loadState = 1;
        }
        else
            imageLoader.loadState = 0;
        // loadState also serves as msg.what, so QueueHandler gets 1 on success and 0 on failure,
        // and both codes make it drop the queue head.
        Message message = imageLoader.queueHandler.obtainMessage(imageLoader.loadState, result);
        imageLoader.queueHandler.sendMessage(message);
    }
}
