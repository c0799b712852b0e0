/*
 * Downloads the app configuration and parses it into an AppConfig held in the inherited model.
 * getInstance lazily creates one shared request, and WebPlayerManager reads its model to pick
 * per-URL user agents. The URL is a constant with fixed query values.
 */
package com.brivovan.player.data.playback;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonPage;
import com.brivovan.player.data.schedule.model.config.AppConfig;

public class ConfigRequest extends JsonPage {

    private static ConfigRequest instance;

    public ConfigRequest(Context context) {
        super(context);
    }

    public static ConfigRequest getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigRequest(context);
        }
        return instance;
    }

    @Override
    public String getRequestUrl() {
        return "http://m.zhibo8.cc/android/config/?aabbccddeeff=1426409476037&version_code=47";
    }

    @Override
    public boolean parseContent(String response) {
        boolean result = false;
        try {
            // On any exception the previous model is left as it was and false is returned.
            model = JSONObject.parseObject(response, AppConfig.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
