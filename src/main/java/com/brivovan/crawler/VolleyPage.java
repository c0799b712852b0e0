/*
 * Base for pages whose subclass builds its own Volley request; request tags that request and
 * queues it through RequestManager.
 */
package com.brivovan.crawler;

import android.content.Context;

import com.android.volley.Request;
import com.brivovan.net.RequestManager;
import com.brivovan.utils.Logger;

/**
 * Volley封住网络请求.
 */
public abstract class VolleyPage extends BasePage {

    protected VolleyPage(Context context) {
        super(context);
    }

    public boolean parseContent(String content) {
        return false;
    }

    protected abstract Request buildRequest();

    @Override
    public void request() {
        // Unlike JsonPage, this does not call super.request, so cancelled keeps its earlier value.
        Logger.info("", "request url:" + getRequestUrl());
        Request request = buildRequest();
        request.setTag(tag);
        RequestManager.addReqeust(request);
        Logger.info("", "request start");
    }
}
