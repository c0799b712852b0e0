/*
 * When run, finishes the activity held in the web view's context field, so that context must be an
 * Activity.
 */
package com.brivovan.ui.components;

import android.app.Activity;

class FinishActivityRunnable implements Runnable {
    final PageWebView webView;

    FinishActivityRunnable(PageWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        ((Activity) webView.context).finish();
    }
}
