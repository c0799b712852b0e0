/*
 * Pairs a name with a user-agent string. AppConfig matches the name against a caller's text by
 * substring, or by equality with default, and returns the paired user_agent.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class UserAgentConfig extends JsonModel {

    /**
     * Must be non-null for AppConfig's lookups to run without throwing.
     */
    private String name;
    private String userAgent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_agent() {
        return userAgent;
    }

    public void setUser_agent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
