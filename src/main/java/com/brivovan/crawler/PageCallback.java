/*
 * ResultHandler calls onSucced for message 0 and onFailed for message 1.
 */
package com.brivovan.crawler;

/**
 * 页面回调
 */
public interface PageCallback {
    void onSucced(BasePage succedPage);

    void onFailed(BasePage errPage);
}
