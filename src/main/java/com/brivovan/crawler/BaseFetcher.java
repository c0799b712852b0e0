/*
 * Holds a context, a url set fluently through withUrl, and a ResultHandler wired to this fetcher,
 * so messages it receives reach the subclass's onSucced or onFailed.
 */
package com.brivovan.crawler;

import android.content.Context;

/**
 * 页面解析类
 */
public abstract class BaseFetcher implements PageCallback {
    protected ResultHandler resultHandler;
    protected Context context;
    private String url;


    public BaseFetcher(Context context) {
        this.context = context;
        this.resultHandler = new ResultHandler(this);
    }

    public String getUrl() {
        return url;
    }

    public BaseFetcher withUrl(String url) {
        this.url = url;
        return this;
    }
}
