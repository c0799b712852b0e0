/*
 * Wraps one version code typed as Number, so any numeric subtype or null fits; readers must
 * null-check it and convert with intValue() or longValue().
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class ClientVersionConfig extends JsonModel {

    private Number versionCode;

    public Number getVersion_code() {
        return versionCode;
    }

    public void setVersion_code(Number versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
