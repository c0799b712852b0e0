/*
 * Lazily created holder for the URL configuration text that WispLiveApp fills at startup.
 */
package com.brivovan.wisplive.manager;

public class UrlConfigManager {
	private static UrlConfigManager instance;

	public static UrlConfigManager getInstance() {
		if (instance == null) {
			instance = new UrlConfigManager();
		}
		return instance;
	}

	/**
	 * Stays empty if the startup load fails.
	 */
	private String urlConfig = "";

	public String getUrlConfig() {
		return urlConfig;
	}

	public void setUrlConfig(String urlConfig) {
		this.urlConfig = urlConfig;
	}
	
}
