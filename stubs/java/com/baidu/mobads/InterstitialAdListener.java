/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): interstitial ad events. */
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdReady();
}
