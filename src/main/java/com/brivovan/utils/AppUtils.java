/*
 * Static helpers shared across the app. setContext stores one application context and creates a
 * single shared ResultHandler the first time it runs. getContext, getHandler and both showTips
 * overloads read that stored state, so setContext must run before them. The remaining methods take
 * a Context or their data directly: package version lookups, drawable ids, locale checks, a JSON
 * UI config resource, the Volley cache folder, fastjson array lookups and WebView cookies.
 */
package com.brivovan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.ResultHandler;

import java.io.File;
import java.util.Locale;
import java.util.Random;

public class AppUtils {
    private static ResultHandler handler;
    private static Context appContext;
    public static boolean debugMode = false;
    
    public static Context getContext() {
        return appContext;
    }

    public static int getDefaultFontHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height is measured from the top of the tallest glyph to the bottom of the descent,
        // rounded up, plus 2 px of padding; e.g. top -10.2 and descent 2.5 give ceil(12.7) + 2 =
        // 15.
        return (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
    }

    public static int getDrawableId(Context context, String name) {
        int id = 0;
        try {
            if (!TextUtils.isEmpty(name)) {
                // getIdentifier returns 0 when no drawable has this name, so callers get 0 for an
                // unknown name, an empty name or any exception.
                id = context.getResources()
                        .getIdentifier(name, "drawable", context.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static ResultHandler getHandler() {
        return handler;
    }

    public static String getNum() {
        Random random = new Random();
        // nextInt(999999) yields 0..999998; values below 100000 are shifted up by 100000, so the
        // string always has six digits (e.g. 42 becomes "100042").
        int code = random.nextInt(999999);
        if (code < 100000) {
            code = 100000 + code;
        }
        return code + "";
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // -1 is returned when the package lookup fails.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionCode = "0.0.0.0";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Linear scan that returns true at the first element whose value for key equals newApp's. An
     * empty array, or a null value in newApp, gives false.
     */
    public static boolean isExist(JSONArray parent, String key, JSONObject newApp) {
        boolean isExist = false;
        for (int j = 0; j < parent.size(); j++) {
            JSONObject existing = parent.getJSONObject(j);
            String newValue = newApp.getString(key);
            String existingValue = existing.getString(key);
            if (newValue != null && newValue.equals(existingValue)) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public static void isMainThread() {
        boolean isMainThread =
                Looper.myLooper() == Looper.getMainLooper();
        if (isMainThread) {
            Logger.forceVerbose("main thread");
        } else {
            Logger.forceVerbose("sub thread");
        }
    }

    public static boolean isMainland(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Locale.equals compares language and country, so zh_HK is not matched.
        // Locale.TRADITIONAL_CHINESE is zh_TW, so a Taiwan locale returns true here and in
        // isTrandicational.
        return locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)
                || locale.equals(Locale.TRADITIONAL_CHINESE);
    }

    public static boolean isTrandicational(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE);
    }

    /**
     * ui配置数据加载，移除 visible 为 "0" 的项（第一项除外）
     */
    public static JSONArray loadUiConfig(Context context, int id) {
        String uiCfg = context.getResources().getString(id);
        JSONArray data = null;
        if (!TextUtils.isEmpty(uiCfg)) {
            try {
                data = JSONArray.parseArray(uiCfg);
                JSONObject object = null;
                // Walks from the end so that remove(i) never shifts an index not yet visited. The
                // loop stops at i > 0, so the first entry is kept whatever its visible value. The
                // result is null when the resource string is empty or fails to parse.
                for (int i = data.size() - 1; i > 0; i--) {
                    object = data.getJSONObject(i);
                    String strVisible = object.getString("visible");
                    if (!TextUtils.isEmpty(strVisible)) {
                        if (strVisible.equals("0")) {
                            data.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return data;
    }
    
    /**
     * 清空 volley 缓存目录中的文件
     */
    public static void removeVolleyCahce(Context context) {
    	File directory = context.getCacheDir();
    	if (directory != null) {
    		String volleyPath = directory.getAbsolutePath() + File.separator + "volley";
    		File volleyDirectory = new File(volleyPath);
    		// listFiles returns null when the volley folder does not exist. File.delete removes
    		// only files and empty folders directly inside it.
    		File[] files = volleyDirectory.listFiles();
    		if (files != null) {
    			for (File file : files) {
    				file.delete();
    			}
    		}
    	}
    }

    public static void setContext(Context context) {
        appContext = context;
        // The handler is created once; later calls only replace the stored context.
        if (handler == null) {
            handler = new ResultHandler();
        }
    }

    public static void showTips(int id) {
        Toast.makeText(appContext, id, Toast.LENGTH_SHORT).show();
    }

    public static void showTips(String string) {
        Toast.makeText(appContext, string, Toast.LENGTH_SHORT).show();
    }

    public static void synCookies(Context context, String url) {
        // CookieSyncManager.getInstance throws unless createInstance ran first. The steps enable
        // cookies, drop session cookies, then sync the change.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }
}
