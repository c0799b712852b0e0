package com.brivovan.service;

import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.PageCallback;
import com.brivovan.crawler.ResultHandler;

/**
 * dataManager is created in onCreate and is null before that. Page success and failure callbacks
 * do nothing here.
 */
public class NKDataService extends NKBaseService implements PageCallback {

    protected ResultHandler dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = new ResultHandler(this);
    }

    @Override
    public void onSucced(BasePage basePage) {

    }

    @Override
    public void onFailed(BasePage basePage) {

    }
}
