package com.brivovan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences; shareInstance returns the one getDefaultInstance made for
 * the running application.
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final Context appContext;
    private final SharedPreferences prefs;

    PreferenceHelper(Context appContext, SharedPreferences prefs) {
        this.appContext = appContext;
        this.prefs = prefs;
    }

    public static PreferenceHelper getDefaultInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new PreferenceHelper(app, PreferenceManager.getDefaultSharedPreferences(app));
        }
        return instance;
    }

    boolean belongsTo(Context context) {
        return appContext == context.getApplicationContext();
    }

    public static PreferenceHelper shareInstance() {
        return instance;
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public String getValue(String key) {
        return prefs.getString(key, null);
    }

    public void putAndCommit(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void putAndCommit(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putAndCommit(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }
}
