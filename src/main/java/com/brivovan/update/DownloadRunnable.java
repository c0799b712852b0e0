/*
 * Runs the service's blocking downloadApk on a worker thread, reaching the service through the
 * handler's field.
 */
package com.brivovan.update;

class DownloadRunnable implements Runnable {
    final DownloadHandler handler;
    final String url;

    DownloadRunnable(DownloadHandler handler,String url) {
        this.handler = handler;
        this.url = url;
    }

    public void run() {
        handler.services.downloadApk(url);
    }
}
