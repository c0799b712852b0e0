package com.brivovan.service;

import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.PageCallback;
import com.brivovan.crawler.ResultHandler;

/**
 * resultHandler is created in onCreate and is null before that. Page success and failure callbacks
 * do nothing here.
 */
public class NKDataService extends NKBaseService implements PageCallback {

    protected ResultHandler resultHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        resultHandler = new ResultHandler(this);
    }

    @Override
    public void onSucced(BasePage basePage) {

    }

    @Override
    public void onFailed(BasePage basePage) {

    }
}
