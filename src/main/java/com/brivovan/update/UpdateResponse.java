/*
 * Parses the update-check reply, and builds the check request's headers and empty JSON body. The
 * reply must hold a "result" object with a string code and a "body" object, and the fields inside
 * body fall back to defaults through the opt calls.
 */
package com.brivovan.update;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateResponse {

	private String code;
	/**
	 * -1 stays only when parsing fails before body is read; once body is read, a missing
	 * needupdate gives 0.
	 */
	public int needUpdate = -1;
	public String updateUrl ;
	public String updateVersion;
	/**
	 * Static, so the latest parse overwrites it for every instance; DownloadHandler reads it when
	 * it reports success.
	 */
	public static String updateInfo;
	public int directLink;

	// 请求地址
	public String requestUrl;

	public UpdateResponse(String resultJsonString) {
		try {
			JSONObject resultJson = new JSONObject(resultJsonString);

			JSONObject result = resultJson.getJSONObject("result");
			code = result.getString("code");
			JSONObject bodyJsonObj = resultJson.getJSONObject("body");

			needUpdate = bodyJsonObj.optInt("needupdate");
			updateUrl = bodyJsonObj.optString("updateurl");
			updateVersion = bodyJsonObj.optString("updateversion");
			updateInfo = bodyJsonObj.optString("updateinfo");
			directLink = bodyJsonObj.optInt("directlink");
			requestUrl = bodyJsonObj.optString("request_url");
			
		} catch (JSONException e) {
			// On a parse error the fields keep their defaults and code stays null, so
			// DownloadHandler ignores the response.
			System.out.println("e ........" + e.toString());
			e.printStackTrace();
		}
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public static UpdateResponse parser(String responseString) {
		return new UpdateResponse(responseString);
	}

	public static String prepareBody() {
		JSONObject jo = new JSONObject();
		return jo.toString();
	}

	public static Map<String, String> prepareHeader() {
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("command", "update");
		// client_version and package come from AppInfo's singleton.
		headerMap.put("client_version", AppInfo.getInstance().getVersionCode());
		headerMap.put("platform", "android");
		headerMap.put("package", AppInfo.getInstance().getPackageName());
		headerMap.put("adFlag", "ad_qq");
		return headerMap;
	}
}
