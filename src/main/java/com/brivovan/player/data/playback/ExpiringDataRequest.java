/*
 * Keeps one shared ScheduleList request whose URL is the inherited base URL with the current time
 * in milliseconds appended. Building that URL records the time. isExpired then reports whether
 * that time is stale, and shareInstance returns null until getIntance has run once.
 */
package com.brivovan.player.data.playback;

import android.content.Context;

import com.brivovan.crawler.JsonPage;
import com.brivovan.player.data.schedule.ScheduleList;

public class ExpiringDataRequest extends JsonPage {

    private static ExpiringDataRequest instance;
    private long lastRequestTime;

    public ExpiringDataRequest(Context context) {
        super(context);
        model = new ScheduleList();
    }

    public static ExpiringDataRequest getIntance(Context context) {
        if (instance == null) {
            instance = new ExpiringDataRequest(context);
        }
        return instance;
    }

    public static ExpiringDataRequest shareInstance() {
        return instance;
    }

    @Override
    public String getRequestUrl() {
        lastRequestTime = System.currentTimeMillis();
        return requestUrl + lastRequestTime;
    }

    public boolean isExpired() {
        // Before any URL is built lastRequestTime is 0, so this reads as expired; exactly 60000 ms
        // later it is still fresh, and at 60001 ms it is expired.
        return (System.currentTimeMillis() - lastRequestTime > 60 * 1000);
    }
}
