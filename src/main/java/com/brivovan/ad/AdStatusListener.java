/*
 * Callbacks for ad presentation, dismissal, and failure with a string code.
 */
package com.brivovan.ad;

public interface AdStatusListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String failCode);
}
