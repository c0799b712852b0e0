/*
 * Object whose annotated methods page JavaScript can call. getTarget logs the key and value and
 * passes them on, and showSource passes on page HTML, in both cases to the player view's
 * sourceLoadListener when one is set. WebView calls these methods off the UI thread.
 */
package com.brivovan.ui.components;

import android.webkit.JavascriptInterface;

import com.brivovan.utils.Logger;

final class PlayerJsBridge {
    final PlayerWebView playerView;

    PlayerJsBridge(PlayerWebView jswebview) {
        this.playerView = jswebview;
    }

    @JavascriptInterface
    public void getTarget(String key, String value) {
        Logger.i("key:" + key + " value:" + value);
        if (playerView.sourceLoadListener != null)
            playerView.sourceLoadListener.getTarget(key, value);
    }

    @JavascriptInterface
    public void showSource(String html) {
        if (playerView.sourceLoadListener != null)
            playerView.sourceLoadListener.sourceLoaded(html);
    }
}
