/*
 * Holder for an htmlTag and an ad URL, set through the setters. Both fromJson overrides leave the
 * fields unchanged.
 */
package com.brivovan.wisplive.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class AdInfo extends JsonModel {
	/**
	 * Both stay null until a setter is called.
	 */
	private String htmlTag, adUrl;
	@Override
	public void fromJson(JSONArray jsonObject) {
		
	}

	@Override
	public void fromJson(JSONObject jsonArray) {
		
	}
	
	public String getAdUrl() {
		return adUrl;
	}
	public String getHtmlTag() {
		return htmlTag;
	}
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}
	public void setHtmlTag(String htmlTag) {
		this.htmlTag = htmlTag;
	}
}
