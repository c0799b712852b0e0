/*
 * Channel category record with a string name, icon, id, htmlTag and url, plus integer type and
 * hide values, all set through setters. Both fromJson overrides leave the fields unchanged.
 * HomeData.setCats drops groups whose hide value is 1.
 */
package com.brivovan.wisplive.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class ChannelGroup extends JsonModel {
	private String name, icon, id, htmlTag,url;
	/**
	 * Both default to 0, so a group stays in HomeData unless setHide(1) is called.
	 */
	private int type,hide;
	@Override
	public void fromJson(JSONArray jsonObject) {
		
	}

	@Override
	public void fromJson(JSONObject jsonArray) {
		
	}
	
	public int getHide() {
		return hide;
	}

	public String getHtmlTag() {
		return htmlTag;
	}

	public String getIcon() {
		return icon;
	}

	
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setHide(int hide) {
		this.hide = hide;
	}

	public void setHtmlTag(String htmlTag) {
		this.htmlTag = htmlTag;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
