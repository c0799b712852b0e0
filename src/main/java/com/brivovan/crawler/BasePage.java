/*
 * Holds the shared state of a page request: context, model, result handler, URL, tag and a
 * cancelled flag. Subclasses supply getRequestUrl and their own request. JsonPage and JsoupPage
 * call this request first, so a new request clears an earlier cancel.
 */
package com.brivovan.crawler;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;

/**
 * 请求数据基类
 */
public abstract class BasePage {
    protected Context context;
    protected Model model;
    public String errorMessage;
    public Handler handler;
    /**
     * cancel only sets this flag; JsonPage and JsoupPage check it before posting, so a cancelled
     * page sends no result message.
     */
    protected boolean cancelled = false;
    /**
     * Set on each queued Volley request so cancelRequest can cancel the request by this tag.
     */
    protected Object tag = "";
    protected String requestUrl;

    protected BasePage(final Context context) {
        this.context = context;
    }

    protected int getRequestMethod() {
        return Request.Method.GET;
    }


    protected String getRequestBody() {
        return "";
    }


    public void cancel() {
        this.cancelled = true;
    }

    protected void resetCancelled() {
        this.cancelled = false;
    }

    protected boolean isCancelled() {
        return this.cancelled;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public Model getModel() {
        return this.model;
    }

    public abstract String getRequestUrl();

    public void request() {
        this.resetCancelled();
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public BasePage withHandler(final Handler handler) {
        this.handler = handler;
        return this;
    }

    public BasePage withUrl(final String url) {
        this.requestUrl = url;
        return this;
    }
}
