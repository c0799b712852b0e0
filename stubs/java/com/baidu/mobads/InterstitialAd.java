/*
 * Stand-in for the Baidu ad SDK's interstitial ad (an ad service, not rebuilt here): no ad is
 * ever served, so loadAd reports a failure on the main looper.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * context is ignored here.
 */
public class InterstitialAd {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (l != null) {
                    l.onAdFailed("no ad");
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
