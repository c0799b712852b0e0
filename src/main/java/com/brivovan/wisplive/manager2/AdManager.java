/*
 * Adds an ad view into a given layout only while the static enabled flag is true, which it is by
 * default. The ids go into a JSON string under the app_id and pos_id keys for the ads library, and
 * any exception is printed and swallowed so the caller continues.
 */
package com.brivovan.wisplive.manager2;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.utils.NKComm;

public class AdManager {
    public static boolean enabled = true;

    public static void showAdView(Activity activity, ViewGroup adViewLayout) {
        if (enabled) {
            String appId = NKComm.getInstance()
                .stringDecode("-*ZLaZSN7LSLxDSL".getBytes());
            String posId = NKComm.getInstance()
                .stringDecode("-*xM5DkL9TaMzDaMxHaMaTSN6ZSN".getBytes());
            try {
                JSONObject json = new JSONObject();
                json.put("app_id", appId);
                json.put("pos_id", posId);
                com.brivovan.ads.AdManager.addAdView(activity, adViewLayout, json.toJSONString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}
