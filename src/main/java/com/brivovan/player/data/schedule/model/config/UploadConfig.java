/*
 * Keeps the upload file size limit as a String, so a reader must parse it before any numeric
 * comparison and must handle null or non-numeric text.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class UploadConfig extends JsonModel {
    private String fileSizeLimit;

    public String getFile_size_limit() {
        return fileSizeLimit;
    }

    public void setFile_size_limit(String fileSizeLimit) {
        this.fileSizeLimit = fileSizeLimit;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }
}
