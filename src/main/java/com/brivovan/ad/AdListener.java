/*
 * Callbacks for ad failure, receipt, exposure, click and back events.
 */
package com.brivovan.ad;

public interface AdListener {
    void onFail(int failCode);

    void onAdReceive();

    void onExposure();

    void onClicked();

    void onBack();
}
