/*
 * When run, pauses the player web view through pauseWebView.
 */
package com.brivovan.ui.components;

class PlayerCallbackRunnable implements Runnable {
    final PlayerWebView playerView;

    PlayerCallbackRunnable(PlayerWebView playerWebView) {
        this.playerView = playerWebView;
    }

    @Override
    public void run() {
        playerView.pauseWebView();
    }
}
