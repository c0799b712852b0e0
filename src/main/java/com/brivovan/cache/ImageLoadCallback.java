/*
 * Receives a bitmap, possibly null, with a url or a status word such as "cache".
 */
package com.brivovan.cache;

import android.graphics.Bitmap;

public interface ImageLoadCallback
{
    /**
     * 加载完毕图片的View回调函数
     * 
     * @param bitmap 返回的加载后的图片
     */
    public void imageLoaded(Bitmap bitmap, String url);
}
