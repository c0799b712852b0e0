/*
 * Reports each loaded resource URL to the player's listener. When a page finishes, it injects a
 * script that sends the page HTML through the JS bridge, then runs the player's finishedJsString.
 */
package com.brivovan.ui.components;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivovan.utils.Logger;

class PlayerWebViewClient extends WebViewClient {
    final PlayerWebView playerView;

    PlayerWebViewClient(PlayerWebView webView) {
        this.playerView = webView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (playerView.sourceLoadListener != null)
            playerView.sourceLoadListener.resouceLoaded(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.i("", "onPageFinished...");
        boolean goNext = true;
        // With no listener the source is always extracted; otherwise the listener's answer for
        // this URL decides.
        if (playerView.sourceLoadListener != null)
            goNext = playerView.sourceLoadListener.shouldSourceUrlLoading(url);

        // Hand the page's HTML to the JS bridge
        if (goNext)
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

        // Runs for every finished page, whether or not the source was requested.
        view.loadUrl(playerView.finishedJsString);

        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every navigation itself.
        return false;
    }
}
