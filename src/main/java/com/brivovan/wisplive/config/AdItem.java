/*
 * Ad entry with an integer type, title, image URL, QR code URL and description, all set through
 * setters. AdItemList matches entries by type. Both fromJson overrides leave the fields unchanged.
 */
package com.brivovan.wisplive.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class AdItem extends JsonModel {
	/**
	 * Defaults to 0 until setType is called, so an unset item matches getAdItem(0).
	 */
	private int type;
	private String title;
	private String imageUrl;
	private String qrCodeUrl;
	private String desc;
	
	@Override
	public void fromJson(JSONArray jsonObject) {
		
	}

	@Override
	public void fromJson(JSONObject jsonArray) {
		
	}

	public String getDesc() {
		return desc;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}
}
