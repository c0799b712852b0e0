/*
 * Holds a version code and a splash duration as primitives, so each reads 0 rather than null when
 * never set.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class SplashConfig extends JsonModel {

    private int versionCode;
    /**
     * A long, so values past int range fit; this class fixes no unit for it.
     */
    private long splashDuration;

    public long getSplash_duration() {
        return splashDuration;
    }

    public void setSplash_duration(long splashDuration) {
        this.splashDuration = splashDuration;
    }

    public int getVersion_code() {
        return versionCode;
    }

    public void setVersion_code(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
