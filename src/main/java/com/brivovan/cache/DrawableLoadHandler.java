/*
 * Turns a load-result Message into one callback.imageLoaded call and picks the second argument by
 * msg.what: the request url after a download, "cache" after a local-file load, or "failed" with a
 * null bitmap.
 */
package com.brivovan.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class DrawableLoadHandler extends Handler
{

    final ImageLoader imageLoader;

    final ImageLoadCallback callback;
    final String url;
    final View view;

    DrawableLoadHandler(final ImageLoader imageLoader, final ImageLoadCallback callback, final String url,
            final View view)
    {
        this.imageLoader = imageLoader;

        this.callback = callback;
        this.url = url;
        this.view = view;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        // Codes other than 0, 1 and 2 fire no callback; for 1 and 2, msg.obj must be a Bitmap or
        // null, or the cast throws.
        switch (msg.what)
        {
        // 下载成功
        case 1:

            callback.imageLoaded((Bitmap) msg.obj, url);

            break;
        // 加载失败
        case 0:

            view.getMeasuredWidth();

            view.getMeasuredHeight();
            callback.imageLoaded(null, "failed");
            break;
        // 从本地文件加载成功
        case 2:
            callback.imageLoaded((Bitmap) msg.obj, "cache");
            break;
        default:
            break;
        }
    }

}
