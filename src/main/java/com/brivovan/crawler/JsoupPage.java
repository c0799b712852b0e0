/*
 * Fetches a page with jsoup on a new thread for each request and lets elementModel read every
 * element of the document. It then posts 0 or 1 to handler, with this page as obj, unless the page
 * was cancelled. getModel returns elementModel, so callers read the parsed result from there.
 */
package com.brivovan.crawler;

import android.content.Context;
import android.os.Message;

import org.jsoup.nodes.Document;

/**
 * Jsoup实现网络请求
 */
public abstract class JsoupPage extends BasePage {
    int timeout = 10 * 1000; // 超时时间
    int retryCount = 3; // 重试次数
    protected String userAgent; // 用户agent
    String lastError; // 最后一次错误
    protected ElementModel elementModel; // 用于读取网页中的元素.

    public JsoupPage(Context context) {
        super(context);
    }

    public void handleDocument(boolean success, Document document) {
        boolean result = true;
        try {
            if (success) {
                // If elementModel is unset, the NullPointerException is caught and reported as a
                // failure.
                elementModel.fromElements(document.getAllElements());
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        // Checked after the model is filled, so a cancelled page may still hold parsed data but
        // sends no message.
        if (this.isCancelled()) {
            return;
        }

        int what = 0;
        if (!result) {
            what = 1;
        }

        Message msg = handler.obtainMessage(what);
        msg.obj = this;
        handler.sendMessage(msg);
    }

    @Override
    public Model getModel() {
        return elementModel;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }


    @Override
    public void request() {
        super.request();
        // Each retry calls this again, starting another thread.
        Thread fetchTask = new Thread(new JsoupFetchTask(this));
        fetchTask.start();
    }

}
