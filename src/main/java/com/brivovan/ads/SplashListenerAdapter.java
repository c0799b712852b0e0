/*
 * Passes Baidu splash dismiss, fail and present events unchanged to an AdStatusListener.
 */
package com.brivovan.ads;

import com.baidu.mobads.SplashAdListener;
import com.brivovan.ad.AdStatusListener;

final class SplashListenerAdapter implements SplashAdListener {

    final AdStatusListener listener;

    SplashListenerAdapter(AdStatusListener listener) {
        super();
        this.listener = listener;
    }
    @Override
    public void onAdDismissed() {
        listener.onAdDismissed();
    }

    @Override
    public void onAdFailed(String reason) {
        listener.onAdFailed(reason);
    }

    @Override
    public void onAdPresent() {
        listener.onAdPresent();
    }

    /**
     * No AdStatusListener method is called here, so splash clicks are not reported.
     */
    @Override
    public void onAdClick() {}
}
