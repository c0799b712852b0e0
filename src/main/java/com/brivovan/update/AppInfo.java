/*
 * Supplies device and package facts from one shared Context: the Android ID and the running app's
 * version code, version name and package name. Callers normally go through getInstance, which
 * builds the object lazily with the context from AppUtils. init can swap in another context
 * afterwards, and every getter reads whichever context is held at call time.
 */
package com.brivovan.update;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.brivovan.utils.AppUtils;

public class AppInfo {
    private Context context;
    private static AppInfo instance = null;

    public static AppInfo getInstance() {
        if (AppInfo.instance == null) {
            AppInfo.instance = new AppInfo();
        }
        return instance;
    }

    public AppInfo() {
        context = AppUtils.getContext();
    }

    public void init(Context context) {
        this.context = context;
    }

    public String getAndroidId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("ANDROID_ID", androidId + " ");
        return androidId;
    }

    public String getVersionCode() {
        PackageManager packageManager = context.getPackageManager();
        String versionCode = "0.0.0.0";
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    public String getVersionName() {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "0.0.0.0";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getPackageName() {

        return context.getPackageName();
    }

}
