package com.brivovan.utils;

import android.content.Context;

/**
 * The app's settings fetched from the home config; numbers are kept as long, so an int widens.
 */
public class AppPreferences extends PreferenceHelper {

    private static AppPreferences instance;

    AppPreferences(Context context) {
        super(context, context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE));
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null || !instance.belongsTo(context)) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }
}
