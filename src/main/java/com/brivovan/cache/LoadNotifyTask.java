package com.brivovan.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

/**
 * Downloads one URL in the background for loadDrawable. It then writes the file and reports
 * through the handler on the main thread.
 */
class LoadNotifyTask extends AsyncTask<Void, Void, Bitmap>
{

    final ImageLoader imageLoader;

    final String url;

    final Handler handler;

    LoadNotifyTask(final ImageLoader imageLoader, final String url, final Handler handler)
    {
        this.imageLoader = imageLoader;

        this.url = url;
        this.handler = handler;
    }

    @Override
    protected Bitmap doInBackground(final Void... params)
    {
        return imageLoader.downloadBitmap(url);
    }

    @Override
    protected void onPostExecute(final Bitmap result)
    {
        // Saving runs synchronously before the message is sent, so the file already exists when
        // the callback fires.
        if (result != null)
            imageLoader.saveBitmap(url, result);
        else
            imageLoader.loadState = 0;
        // The message code is 1 for this download's bitmap and 0 when it is null; loadState is
        // shared with other downloads, which may change it meanwhile.
        Message message = handler.obtainMessage(result != null ? 1 : 0, result);
        handler.sendMessage(message);
    }
}
