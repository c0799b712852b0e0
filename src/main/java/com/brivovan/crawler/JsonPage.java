/*
 * Sends an HTTP request through RequestManager, and the Volley listeners then call handleResponse.
 * handleResponse fills the page's model and posts message 0 for success or 1 for failure to
 * handler, with this page as obj. HtmlPage reuses handleResponse for text taken from HTML. handler
 * must be set through withHandler before a response is handled.
 */
package com.brivovan.crawler;

import android.content.Context;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.net.JsonStringRequest;
import com.brivovan.net.RequestManager;
import com.brivovan.utils.Logger;
import com.brivovan.utils.StringUtils;

/**
 * http 获取文本
 */
public abstract class JsonPage extends BasePage {
    protected JsonPage(Context context) {
        super(context);
    }

    protected void handleResponse(String response, boolean success) {
        int what = 0;
        if (success) {
            this.errorMessage = "protocol exception";
            JsonModel jmodel = (JsonModel) this.model;
            if (jmodel != null && !StringUtils.isEmpty(response)) {
                Logger.info("", "protocol response:" + response);
                // what stays 1 while parsing, so an exception from fromJson leaves the page failed
                // with errorMessage still set.
                what = 1;
                try {
                    // Leading whitespace is ignored, so ' [1,2]' goes to the JSONArray overload
                    // and '{...}' goes to the JSONObject one.
                    if (response.trim().startsWith("[")) {
                        jmodel.fromJson(JSONArray.parseArray(response));
                    } else {
                        jmodel.fromJson(JSONObject.parseObject(response));
                    }
                    what = 0;
                    this.errorMessage = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (parseContent(response)) {
                what = 0;
                this.errorMessage = "";
            } else {
                what = 1;
            }
        } else {
            what = 1;
        }
        // Checked after parsing, so a cancelled page still updates its model but posts nothing.
        if (this.isCancelled()) {
            return;
        }
        final Message msg = this.handler.obtainMessage(what);
        msg.obj = this;
        this.handler.sendMessage(msg);
    }

    public void cancelRequest() {
        RequestManager.cancelRequest(tag);
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public boolean parseContent(final String content) {
        return false;
    }

    @Override
    public void request() {
        super.request();
        try {
            final String requestUrl = this.getRequestUrl();
            final String requestBody = getRequestBody();
            Logger.info("", "request url:" + requestUrl + " " + requestBody);
            // A failure while building or queueing the request is only printed, so no message
            // reaches handler.
            final JsonStringRequest  jsonRequest = new JsonStringRequest (getRequestMethod(), requestUrl, requestBody,
                    new VolleySuccessListener(this),
                    new VolleyErrorListener(this));

            jsonRequest.setTag(tag);
            RequestManager.addReqeust(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("", "request start");
    }
}
