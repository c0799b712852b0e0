/*
 * Turns Baidu interstitial events into calls on the program's AdListener: click, present, ready
 * and failure each map to one call, and dismissal is ignored.
 */
package com.brivovan.ads;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.brivovan.ad.AdListener;

class InterstitialListenerAdapter implements InterstitialAdListener {
    final AdListener listener;
    final AdManager adManager;

    InterstitialListenerAdapter(AdManager adManager, AdListener listener) {
        super();
        this.adManager = adManager;
        this.listener = listener;
    }

    @Override
    public void onAdClick(InterstitialAd ad) {
        listener.onClicked();
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onAdFailed(String reason) {
        // The SDK's reason text is dropped, so every failure reports code 0.
        listener.onFail(0);
    }

    @Override
    public void onAdPresent() {
        listener.onExposure();
    }

    @Override
    public void onAdReady() {
        listener.onAdReceive();
    }
}
