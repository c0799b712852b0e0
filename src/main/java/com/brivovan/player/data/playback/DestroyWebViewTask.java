/*
 * Runnable that destroys the manager's web view when the manager's handler runs it, not at posting
 * time.
 */
package com.brivovan.player.data.playback;

class DestroyWebViewTask implements Runnable {
    final WebPlayerManager owner;

    DestroyWebViewTask(WebPlayerManager webPlayerManager) {
        owner = webPlayerManager;
    }


    @Override
    public void run() {
        owner.webView.destory();
    }
}
