/*
 * Holds one image request for VolleyImageManager: the URL, the callback to answer, the maximum
 * width and height, and a state code. The manager reads these through the getters when it starts
 * and finishes the request.
 */
package com.brivovan.cache;

import com.brivovan.net.ImageResultCallback;

/**
 * state is 0 idle, 1 loading, 2 loaded. VolleyImageManager sets only 1 and removes a request from
 * its list once Volley answers.
 */
class PendingImageRequest
{

    /**
     * The manager that created this request. It is fixed for the request's lifetime.
     */
    final VolleyImageManager manager;
    /**
     * url地址
     */
    private String url;

    private ImageResultCallback listener;

    private int maxWidth;

    private int maxHeight;

    /*
     * 0：空闲；1：加载中；2：加载完成
     */
    private int state;

    /**
     * Starts idle (0). maxWidth and maxHeight are passed on to CallbackImageRequest when the
     * request starts.
     */
    PendingImageRequest(VolleyImageManager manager, ImageResultCallback listener, String url, int maxWidth, int maxHeight)
    {
        this.manager = manager;
        this.state = 0;
        this.listener = listener;
        this.url = url;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public ImageResultCallback getListener()
    {
        return listener;
    }

    public int getMaxHeight()
    {
        return maxHeight;
    }

    public int getMaxWidth()
    {
        return maxWidth;
    }

    public int getState()
    {
        return state;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isLoaded()
    {
        return this.state == 2;
    }

    /**
     * getImage, scheduleDispatch and countLoading rely on this check to avoid starting a request
     * twice.
     */
    public boolean isLoading()
    {
        return this.state == 1;
    }

    /**
     * Does nothing and leaves every field as it was.
     */
    public void release()
    {
    }

    public void setListener(ImageResultCallback listener)
    {
        this.listener = listener;
    }

    public void setMaxHeight(int maxHeight)
    {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth)
    {
        this.maxWidth = maxWidth;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

}
