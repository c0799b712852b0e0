/*
 * Handles the text of a JSONP reply fetched by WebPlayerManager.fetchJson. It reads the callback
 * name from the queryKey parameter of the request URL and cuts the reply from just after that name
 * through the last "}". It parses that slice as targetClass and passes the stream URL inside to
 * processUrl. Only failures post message 1 here; success is reported by processUrl, which sends
 * message 0 only if it accepts the URL.
 */
package com.brivovan.player.data.playback;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivovan.callback.ResultCallback;
import com.brivovan.player.data.response.StreamResponse;
import com.brivovan.player.data.schedule.model.stream.StreamInfo;

class ParseCallback implements ResultCallback {
    final WebPlayerManager manager;
    final String url;
    final Class targetClass;
    final String queryKey;

    ParseCallback(WebPlayerManager manager, String url, String queryKey, Class targetClass) {
        this.manager = manager;
        this.url = url;
        this.queryKey = queryKey;
        this.targetClass = targetClass;
    }

    @Override
    public void onResult(String response, boolean parseOk) {
        int what = 1;
        if (parseOk) {
            try {
                String code = Uri.parse(url).getQueryParameter(queryKey);
                // Example: with callback=cb and a reply of cb({...}); indexOf gives 0, start
                // becomes 3 (skipping "cb("), and end is one past the last "}", so the slice is
                // {...}.
                int start = response.indexOf(code);
                start = start + code.length() + 1;
                int end = response.lastIndexOf("}") + 1;
                if (!TextUtils.isEmpty(response) && start >= 0 && start < end) {
                    response = response.substring(start, end);
                    Object result = JSON.parseObject(response, targetClass);
                    if (result instanceof StreamResponse) {
                        StreamResponse rep = (StreamResponse) result;
                        manager.processUrl(rep.getData().getAndroid());
                    } else if (result instanceof StreamInfo) {
                        StreamInfo rep = (StreamInfo) result;
                        manager.processUrl(rep.getLocation());
                    }
                    what = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (what != 0) {
            Message message = manager.handler.obtainMessage(what);
            message.obj = manager;
            manager.handler.sendMessage(message);
        }
    }
}
