/*
 * Receives either the resolved download URL or an error message from RealUrlFetcher.
 */
package com.brivovan.update;

public interface RealUrlCallback {

    void onGetRealUrl(String realUrl);

    void onGetError(String message);
    }
