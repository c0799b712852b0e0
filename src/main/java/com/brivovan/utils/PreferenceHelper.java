package com.brivovan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default SharedPreferences; shareInstance returns the one getDefaultInstance made.
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final SharedPreferences prefs;

    PreferenceHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceHelper getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(PreferenceManager
                    .getDefaultSharedPreferences(context.getApplicationContext()));
        }
        return instance;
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
