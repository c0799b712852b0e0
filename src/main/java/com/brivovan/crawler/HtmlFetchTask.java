/*
 * Runs one HTML fetch for an HtmlPage on a worker thread. It connects with the page's user agent
 * and timeout, then hands the parsed document to handleHtml. After any failure it retries through
 * page.request until the retry budget runs out, and then it reports failure through
 * handleResponse.
 */
package com.brivovan.crawler;

import com.brivovan.utils.Logger;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * html加载
 */
class HtmlFetchTask implements Runnable {
    final HtmlPage page;

    HtmlFetchTask(final HtmlPage htmlPage) {
        this.page = htmlPage;
    }

    @Override
    public void run() {
        this.page.lastError = "protocol exception";
        boolean result = true;
        try {
            String requestUrl = this.page.getRequestUrl();
            Logger.debug("request url:" + requestUrl);
            final Connection connection = Jsoup.connect(requestUrl);
            connection.userAgent(this.page.userAgent);
            connection.timeout(this.page.timeout);
            Document doc = connection.get();

            Logger.debug("response:" + doc.toString());
            // handleHtml returns false when the tag yields no text, which counts as a failed
            // attempt and leads to a retry just as an exception does.
            result = this.page.handleHtml(true, doc);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        if (!result) {
            // 重试机制.
            // retryCount starts at 5 and is never reset. With 2 urls, the 5 attempts use entries
            // 0, 1, 0, 1, 0.
            --this.page.retryCount;
            // A cancelled page is not retried; request would clear cancelled.
            if (this.page.retryCount > 0 && !this.page.isCancelled()) {
                // request starts a new thread, so this thread ends after handing off the retry.
                this.page.request();
            } else {
                Logger.debug("", "err:" + this.page.lastError);
                this.page.handleResponse("", false);
            }
        }
    }
}
