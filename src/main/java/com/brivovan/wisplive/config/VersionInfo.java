/*
 * Update record with description text, a download URL, an md5 value, a version code and a platform
 * number, all set through setters. Both fromJson overrides leave the fields unchanged.
 * AppConfig.getUpdateInfo picks the first record whose platform number is 2.
 */
package com.brivovan.wisplive.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

public class VersionInfo extends JsonModel {
	private String updateInfo, updateUrl,md5;
	/**
	 * Both default to 0, so getUpdateInfo never returns a record until setVersionPlat(2) is called
	 * on it.
	 */
	private int versionCode, versionPlat;
	@Override
	public void fromJson(JSONArray jsonObject) {
		
	}

	@Override
	public void fromJson(JSONObject jsonArray) {
		
	}

	public String getMd5() {
		return md5;
	}
	
	public String getUpdateInfo() {
		return updateInfo;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public int getVersionCode() {
		return versionCode;
	}
	
	public int getVersionPlat() {
		return versionPlat;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
	public void setUpdateInfo(String updateInfo) {
		this.updateInfo = updateInfo;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionPlat(int versionPlat) {
		this.versionPlat = versionPlat;
	}
}
