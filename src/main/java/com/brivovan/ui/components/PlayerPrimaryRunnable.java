/*
 * When run, asks the player web view to reset its page through resetPage.
 */
package com.brivovan.ui.components;

class PlayerPrimaryRunnable implements Runnable {
    final PlayerWebView playerView;

    PlayerPrimaryRunnable(PlayerWebView playerWebView) {
        this.playerView = playerWebView;
    }

    @Override
    public void run() {
        this.playerView.resetPage();
    }
}
