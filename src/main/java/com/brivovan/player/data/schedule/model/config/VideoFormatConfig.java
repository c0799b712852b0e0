/*
 * Pairs a code string with a format string; AppConfig stores one instance under its guess
 * property.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class VideoFormatConfig extends JsonModel {

    /**
     * Both stay null until set, since the fromJson overrides assign nothing.
     */
    private String code;
    private String format;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
