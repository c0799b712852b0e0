/*
 * loadSignal posts this so that requestHtml's web view load runs from the handler.
 */
package com.brivovan.player.data.playback;

class RequestHtmlTask implements Runnable {
    final WebPlayerManager owner;

    RequestHtmlTask(WebPlayerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.requestHtml();
    }
}
