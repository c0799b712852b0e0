/*
 * Background worker that checks for an app update and downloads the package. run polls a command
 * code every 100 ms. Command 11 posts the check request, whose listeners fill upgradeInfo and send
 * message 1 or 2. Command 12 then acts on that reply, and command 13 downloads the address given
 * to startUpdate. Results reach the caller only as handler messages, with message 3 carrying the
 * download id. Command 12 needs a parsed reply first.
 */
package com.brivovan.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.brivovan.utils.Logger;

import java.io.File;

public class UpdateThread extends Thread {
    private static final String updateUrl = "https://update.example/update";
    private volatile boolean running = true;
    // 10: idle, 11: check update, 12: dispatch update, 13: download pending url
    private int command = 10;
    private RequestQueue requestQueue;
    /**
     * When set, run ends after handling the command it has just taken, instead of sleeping and
     * looping.
     */
    private volatile boolean oneShot = false;
    private String pendingUrl;

    Context context;
    Handler handler;
    UpdateResponse upgradeInfo;
    String tag = UpdateThread.class.getSimpleName();

    public UpdateThread(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        requestQueue = Volley.newRequestQueue(this.context);
    }

    /**
     * Queues a command code for the next pass of run and returns this for chaining. It holds the
     * same lock run uses to take the code.
     */
    public synchronized UpdateThread withType(int type) {
        command = type;
        return this;
    }

    private void dispatchUpdate() {
        Uri uri = Uri.parse(upgradeInfo.updateUrl);
        // With a directLink of 0, the link is not downloaded as is. If there is a requestUrl, the
        // link is resolved through RealUrlFetcher first; otherwise the system opens it with
        // ACTION_VIEW. Any other directLink value downloads updateUrl directly.
        if (upgradeInfo.directLink == 0) {

            if (!TextUtils.isEmpty(upgradeInfo.requestUrl)) {
                RealUrlFetcher realUrlFetcher = new RealUrlFetcher(context);
                realUrlFetcher.setRealUrlListener(new RealUrlRedirectListener(this, uri));
                realUrlFetcher
                        .withReqUrl(upgradeInfo.requestUrl)
                        .withUrl(upgradeInfo.updateUrl)
                        .start();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                context.startActivity(intent);
            }
        } else {
            downloadApk(upgradeInfo.updateUrl);
        }
    }

    final void downloadApk(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.info("url is empty!");
        } else {
            Uri uri = Uri.parse(url);
            final Context context = this.context;
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // 指定下载的网络类型: 移动网络和wifi
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE + DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(false);
            //删除原有apk
            String apkPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/update.apk";
            File file = new File(apkPath);
            if (file.exists()) {
                file.delete();
            }
            file.setReadable(true, false);
            file.setWritable(true, false);
            file.setExecutable(true, false);
            //通过获取到的地址+包名+文件名称
            request.setDestinationInExternalFilesDir(this.context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
            // 开始下载
            long id = downloadManager.enqueue(request);
            // The enqueue id goes out as text in message 3. Nothing here waits for the download to
            // finish.
            Message msg = handler.obtainMessage(3);
            msg.obj = id + "";
            handler.sendMessage(msg);
        }
    }

    public void checkUpdate() {
        requestQueue.add(checkRequest(new UpdateResponseListener(this), new UpdateErrorListener(this)));
    }

    /**
     * The update check, a POST to updateUrl with the client's headers; the download service sends
     * the same one.
     */
    static CookieStringRequest checkRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST,
                updateUrl,
                UpdateResponse.prepareBody(),
                listener,
                errorListener
        );
        stringRequest.setHeader(UpdateResponse.prepareHeader());
        return stringRequest;
    }

    /**
     * Returns needUpdate from the last parsed reply, or -1 while no reply has been parsed.
     */
    public int getUpgradeType() {
        if (upgradeInfo != null) {
            return upgradeInfo.needUpdate;
        } else {
            return -1;
        }
    }

    @Override
    public void run() {
        while (running) {
            int current;
            synchronized (this) {
                // Taken and cleared together, so a command set while this one runs waits its turn.
                current = command;
                command = 10;
            }
            switch (current) {
                case 10:
                    break;
                case 12:
                    dispatchUpdate();
                    break;
                case 13:
                    downloadApk(pendingUrl);
                    break;
                case 11:
                    checkUpdate();
                    break;
                default:
                    break;
            }
            // Sleeping between passes keeps the idle loop from spinning. In one-shot mode the flag
            // is reset on the way out.
            if (!oneShot) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                oneShot = false;
                break;
            }
        }
    }

    public void runOnce() {
        oneShot = true;
    }

    public void stopThread() {
        this.running = false;
    }

    /**
     * Hands a download address to the thread and makes it run command 13 once, then stop.
     * pendingUrl and command are set under the lock run uses to take the command.
     */
    public synchronized void startUpdate(String url) {
        pendingUrl = url;
        command = 13;
        runOnce();
    }
}
