/*
 * Carries a single string, show_list_logo, which stays null until its setter runs because the
 * fromJson overrides assign nothing.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class CommunityConfig extends JsonModel {

    private String showListLogo;

    public String getShow_list_logo() {
        return showListLogo;
    }

    public void setShow_list_logo(String showListLogo) {
        this.showListLogo = showListLogo;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
