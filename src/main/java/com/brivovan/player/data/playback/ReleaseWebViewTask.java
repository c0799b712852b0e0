/*
 * Runnable that releases the manager's web view when the handler runs it; releaseWebView posts it.
 */
package com.brivovan.player.data.playback;

class ReleaseWebViewTask implements Runnable {
    final WebPlayerManager owner;

    ReleaseWebViewTask(WebPlayerManager webPlayerManager) {
        owner = webPlayerManager;
    }

    @Override
    public void run() {
        owner.webView.release();
    }
}
