/*
 * Application entry that prepares shared helpers when the process starts and then loads the URL
 * configuration. onCreate sets up logging, preferences, the app context, the request layer and the
 * reminder store in that order, and calls loadUrlConfig last.
 */
package com.brivovan.wisplive;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.net.RequestManager;
import com.brivovan.utils.AppUtils;
import com.brivovan.utils.Logger;
import com.brivovan.utils.NKComm;
import com.brivovan.utils.PreferenceHelper;
import com.brivovan.wisplive.manager.UrlConfigManager;
import com.brivovan.wisplive.reminder.ReminderManager;

public class WispLiveApp extends Application {

	/**
	 * Any failure is caught and printed, including decoding, parsing or a missing "home" or
	 * "urlConfig" key. In that case setUrlConfig is never reached, so UrlConfigManager keeps its
	 * empty default.
	 */
	private void loadUrlConfig(){
		try {
			JSONObject json = JSONObject
					.parseObject(NKComm.getInstance()
							.stringAssetDecode(
									WispLiveApp.this,
									"neo_home"));
			UrlConfigManager.getInstance().setUrlConfig(json.getJSONObject(
					"home").getJSONArray("urlConfig")
					.toJSONString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.init();
		PreferenceHelper.getDefaultInstance(this);
		AppUtils.setContext(getApplicationContext());
		RequestManager.init(getBaseContext());
		ReminderManager.getInstance().init(this, "subscribe.dat");
		loadUrlConfig();
		
	}
}
