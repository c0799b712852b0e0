/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): splash ad events. */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
