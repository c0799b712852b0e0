/*
 * Settings holder with portrait and recommend values and a list of VersionInfo update records.
 */
package com.brivovan.wisplive.config;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
	private int portrait = 0, recommend;
	private List<VersionInfo> updates = new ArrayList<VersionInfo>();

	public int getPortrait() {
		return portrait;
	}

	public int getRecommend() {
		return recommend;
	}

	/**
	 * Returns the first record whose versionPlat is 2, or null if the list is empty or no record
	 * matches.
	 */
	public VersionInfo getUpdateInfo() {
		for (VersionInfo info : updates) {
			if (info.getVersionPlat() == 2) {
				return info;
			}
		}
		return null;
	}

	public List<VersionInfo> getUpdateInfoList() {
		return updates;
	}
	
	public void setPortrait(int portrait) {
		this.portrait = portrait;
	}
	
	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setUpdates(List<VersionInfo> updates) {
		this.updates.clear();
		this.updates.addAll(updates);
	}
}
