/*
 * Models that JsonPage fills from JSON, using the array overload when the trimmed response starts
 * with '['.
 */
package com.brivovan.crawler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * json转成对应的数据实体
 */
public abstract class JsonModel extends Model {

    public abstract void fromJson(JSONArray jsonObject);

    public abstract void fromJson(JSONObject jsonObject);
}
