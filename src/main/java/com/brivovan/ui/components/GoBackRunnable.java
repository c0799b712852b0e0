/*
 * When run, moves the web view one step back in its history, and does nothing when there is no
 * earlier page.
 */
package com.brivovan.ui.components;

class GoBackRunnable implements Runnable {
    final PageWebView webView;

    GoBackRunnable(PageWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        if (webView.canGoBack())
            webView.goBack();
    }
}
