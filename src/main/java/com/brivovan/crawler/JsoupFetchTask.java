package com.brivovan.crawler;

import android.text.TextUtils;

import com.brivovan.utils.Logger;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 获取页面任务
 */
class JsoupFetchTask implements Runnable {
    /**
     * Runs on a background thread. Any exception leads to a retry through page.request.
     */
    final JsoupPage page;

    JsoupFetchTask(final JsoupPage jsoupPage) {
        this.page = jsoupPage;
    }

    @Override
    public void run() {
        // Preset so the final failure log has a message; the caught exception never replaces it.
        this.page.lastError = "protocol exception";
        try {
            final Connection connection = Jsoup.connect(this.page.getRequestUrl());
            connection.timeout(this.page.timeout);
            connection.followRedirects(true);
            if (!TextUtils.isEmpty(this.page.userAgent)) {
                connection.userAgent(this.page.userAgent);
            }
            Document doc = connection.get();
            this.page.handleDocument(true, doc);
        } catch (Exception e) {
            e.printStackTrace();
            // 重试机制.
            // retryCount is never reset. Starting at 3, a page gets at most 3 attempts, and only 1
            // attempt on any later request.
            --this.page.retryCount;
            // A cancelled page is not retried; request would clear cancelled.
            if (this.page.retryCount > 0 && !this.page.isCancelled()) {
                this.page.request();
            } else {
                Logger.debug("", "err:" + this.page.lastError);
                this.page.handleDocument(false, null);
            }
        }
    }
}
