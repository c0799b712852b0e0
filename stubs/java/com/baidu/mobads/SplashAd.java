/*
 * Stand-in for the Baidu ad SDK's splash ad (an ad service, not rebuilt here): no ad is ever
 * served, so it reports a failure on the main looper.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public enum SplashType {
        REAL_TIME
    }

    /**
     * container and type are ignored, and nothing is ever added to container.
     */
    public SplashAd(Context context, ViewGroup container, final SplashAdListener listener,
                    SplashType type) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailed("no ad");
            }
        });
    }
}
