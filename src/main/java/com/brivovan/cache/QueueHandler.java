/*
 * Drives the loader's URL queue on this handler's thread: code 3 starts the first load, and codes
 * 0 to 2 mark the head as finished, so it is removed and the next entry is loaded.
 */
package com.brivovan.cache;

import android.os.Handler;
import android.os.Message;

class QueueHandler extends Handler
{

    final ImageLoader imageLoader;

    QueueHandler(final ImageLoader imageLoader)
    {
        this.imageLoader = imageLoader;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        switch (msg.what)
        {
        // 当前图片处理完毕（失败、成功、本地成功）
        case 0:
        case 1:
        case 2:
            imageLoader.urlQueue.remove(0);
            if (imageLoader.urlQueue.size() > 0)
            {
                imageLoader.loadNextInQueue();
            }
            else
            {
                // When the queue empties, loading is cleared and each entry in queueCallbacks gets
                // imageQueueAllLoaded.
                ImageLoader.loading = false;
                for (int i = 0; i < imageLoader.queueCallbacks.size(); i++)
                {
                    imageLoader.queueCallbacks.get(i).imageQueueAllLoaded();
                }
            }
            break;
        // 开始加载队列
        case 3:

            imageLoader.loadNextInQueue();
            break;
        }

    }
}
