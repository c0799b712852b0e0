/*
 * Holds a bitmap and the url it belongs to, both replaceable through setters; SaveQueueWorker
 * reads the pair from imageLoader.saveQueue and passes it to saveBitmap.
 */
package com.brivovan.cache;

import android.graphics.Bitmap;

class PendingBitmap
{

    final ImageLoader imageLoader;

    private Bitmap bitmap;

    private String url;

    public PendingBitmap(ImageLoader imageLoader, Bitmap bitmap, String url)
    {
        this.imageLoader = imageLoader;
        this.bitmap = bitmap;
        this.url = url;
    }

    public Bitmap getBitmap()
    {
        return bitmap;
    }

    public String getImageUrl()
    {
        return url;
    }

    public void release()
    {
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public void setImageUrl(String url)
    {
        this.url = url;
    }
}
