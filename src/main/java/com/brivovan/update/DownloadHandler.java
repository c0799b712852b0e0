/*
 * Drives the update service's steps on the main thread of the service that creates it. Message 2
 * waits for a network and requests update info. Message 9 carries the parsed UpdateResponse and
 * either starts a download thread or reports that no update is needed. Messages 0 and 1 report
 * download success or failure. Every final case broadcasts the report action with a result code
 * and stops the service.
 */
package com.brivovan.update;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

class DownloadHandler extends android.os.Handler {
    final NKDownloadServices services;

    DownloadHandler(NKDownloadServices services) {
        this.services = services;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                Intent intent = new Intent("DUOLEBO_DOWNLOAD_REPORT");
                intent.putExtra("result", 0);
                // The path is read after downloadApk has set savePath and fileName on the worker
                // thread; the message hand-off orders the write before this read.
                intent.putExtra("mPath",services.savePath + services.fileName);
                // updateInfo is the static text from the most recent parse.
                intent.putExtra("updateInfo",UpdateResponse.updateInfo);
                intent.putExtra("needUpdateType",services.needUpdateType);
                services.sendBroadcast(intent);

                services.stopSelf();
                break;
            }
            case 1:
            {
                Intent intent = new Intent("DUOLEBO_DOWNLOAD_REPORT");
                intent.putExtra("result", 1);
                intent.putExtra("mPath",services.savePath + services.fileName);
                services.sendBroadcast(intent);
                services.stopSelf();
                break;
            }
            case 2:
            {
                // While no network is connected, message 2 is re-posted every 10 seconds, so
                // polling continues indefinitely.
                if (services.isNetworkAvailable()) {
                    services.getUpdateInfo();
                } else {
                    // retry in 10 seconds
                    services.handler.sendMessageDelayed(Message.obtain(services.handler, 2), 10000);
                }
                break;
            }
            case 9: {
                Object obj = msg.obj;
                if (null != obj && obj instanceof UpdateResponse) {
                    UpdateResponse updateResponse = (UpdateResponse) obj;
                    String code = updateResponse.getCode();

                    // A missing or non-"0" code drops the message: nothing is broadcast and the
                    // service keeps running.
                    if (!TextUtils.isEmpty(code) && code.equals("0")) {
                        services.needUpdateType = updateResponse.needUpdate;

                        if (updateResponse.needUpdate > 0) {
                            final String url = updateResponse.updateUrl;
                            // The download runs off the handler thread because downFile blocks;
                            // downloadApk posts 0 or 1 back to this handler.
                            new Thread(new DownloadRunnable(this,url)).start();
                        } else {
                            Intent intent = new Intent("DUOLEBO_DOWNLOAD_REPORT");
                            // Result 2 means no update, i.e. needUpdate is 0 or less, including
                            // the -1 default.
                            intent.putExtra("result", 2);
                            services.sendBroadcast(intent);
                            services.stopSelf();
                        }
                    }
                }
                break;
            }
        }
    }
}
