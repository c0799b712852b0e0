/*
 * Groups four string values, title, index, nba and zuqiu, into one bean that AppConfig exposes as
 * its lottery property.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class SportsChannelConfig extends JsonModel {

    /**
     * All four are plain strings with no parsing or validation, and each stays null until its
     * setter runs.
     */
    private String title;
    private String index;
    private String nba;
    private String zuqiu;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getNba() {
        return nba;
    }

    public void setNba(String nba) {
        this.nba = nba;
    }

    public String getZuqiu() {
        return zuqiu;
    }

    public void setZuqiu(String zuqiu) {
        this.zuqiu = zuqiu;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
