/*
 * Part of the host: Robolectric starts the app through this subclass (the Test<Application> it
 * looks for), which first sets the device clock to today's date, as a device's is. Robolectric's
 * clock otherwise starts in 1970, and the app compares match and reminder times with it.
 */
package com.brivovan.wisplive;

import android.os.SystemClock;

import java.util.Date;

/**
 * The clock is set before super.onCreate, so the app's start-up already reads today.
 */
public class TestWispLiveApp extends WispLiveApp {

    @Override
    public void onCreate() {
        SystemClock.setCurrentTimeMillis(new Date().getTime());
        super.onCreate();
    }
}
