/*
 * Holds three string values, cbox, sopcast and zhibo8, and is reached through AppConfig's apk_down
 * property.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class VideoSourceConfig extends JsonModel {

    /**
     * Each is an independent nullable string; nothing here checks or parses its contents.
     */
    private String cbox;
    private String sopcast;
    private String zhibo8;

    public String getCbox() {
        return cbox;
    }

    public void setCbox(String cbox) {
        this.cbox = cbox;
    }

    public String getSopcast() {
        return sopcast;
    }

    public void setSopcast(String sopcast) {
        this.sopcast = sopcast;
    }

    public String getZhibo8() {
        return zhibo8;
    }

    public void setZhibo8(String zhibo8) {
        this.zhibo8 = zhibo8;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
