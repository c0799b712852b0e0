/*
 * Exercises the update flow against ReplacementServer, whose served list records each requested
 * URL. UpdateThread reports to a main-looper Handler, NKDownloadServices reports through a
 * broadcast, and each test waits for those reports with Waits.until. The handler keeps copies made
 * with Message.obtain, because a Message that has been delivered is recycled once handleMessage
 * returns; heard then scans those copies for a what code. withType changes a running
 * UpdateThread's mode, so one thread can check first and dispatch afterwards, and stopThread is
 * called once the awaited report has arrived.
 */
package com.brivovan.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brivovan.stubs.ReplacementServer;
import com.brivovan.wisplive.Waits;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void server() throws Exception {
        // Started once for the class; every test here depends on the server's answers and on its
        // served list.
        ReplacementServer.start();
    }

    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    private boolean heard(int what) {
        for (Message message : messages) {
            if (message.what == what) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void checkFindsTheUpdateAndDispatchGetsTheRealUrlThenDownloads() {
        Context context = RuntimeEnvironment.getApplication();
        // Type 11 runs the check; the test waits for a message with what 1, after which
        // getUpgradeType must be 1.
        UpdateThread update = new UpdateThread(context, handler).withType(11);
        update.start();
        Waits.until("update found", () -> heard(1));
        assertEquals(1, update.getUpgradeType());
        // The check goes over TLS, so no one on the way can change the answer.
        assertTrue(ReplacementServer.served.contains("https://update.example/update"));

        // Type 12 is switched on the same running thread, which then asks the real endpoint and
        // starts the download, reported as what 3.
        update.withType(12);
        Waits.until("download started", () -> heard(3));
        update.stopThread();
        assertTrue(ReplacementServer.served.contains("update.example/real"));
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The last message's obj holds the download id as a String, and that id is used to find
        // the DownloadManager request whose URI must be the apk URL.
        long id = Long.parseLong((String) messages.get(messages.size() - 1).obj);
        assertEquals("http://update.example/wisplive.apk",
                shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
    }

    @Test
    public void dispatchWithoutARealUrlServiceOpensTheBrowser() {
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        UpdateThread update = new UpdateThread(screen, handler);
        // upgradeInfo is set directly, so no check request is made; this response carries
        // directlink 0 and the apk URL, and the thread must open that URL in a browser view
        // intent.
        update.upgradeInfo = UpdateResponse.parser("{\"result\":{\"code\":\"0\"},\"body\":{\"needupdate\":1,"
                + "\"updateurl\":\"http://update.example/wisplive.apk\",\"directlink\":0}}");
        update.withType(12).start();
        // peek leaves the intent queued, so getNextStartedActivity can still take it after the
        // thread has stopped.
        Waits.until("browser", () -> shadowOf(screen).peekNextStartedActivity() != null);
        update.stopThread();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://update.example/wisplive.apk", browser.getDataString());
    }

    /** Starts the download service as its own startService starts it, and collects its reports. */
    private static List<Intent> startDownloadService() {
        Context context = RuntimeEnvironment.getApplication();
        List<Intent> reports = new ArrayList<>();
        // The receiver is registered before the service starts, so the first report cannot be
        // missed.
        context.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                reports.add(intent);
            }
        }, new android.content.IntentFilter("DUOLEBO_DOWNLOAD_REPORT"));
        // In Robolectric startService only queues the intent; buildService takes that queued
        // intent, and create runs onCreate.
        NKDownloadServices.startService(context, null);
        ServiceController<NKDownloadServices> controller = Robolectric.buildService(NKDownloadServices.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        // The device's networks have names, as a device's do.
        for (android.net.NetworkInfo network : ((android.net.ConnectivityManager) controller.get()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            // The mTypeName field is set by reflection so that getTypeName returns WIFI for the
            // Wi-Fi network and MOBILE for every other one.
            org.robolectric.util.ReflectionHelpers.setField(network, "mTypeName",
                    network.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // onStartCommand runs with flags 0 and startId 1.
        controller.startCommand(0, 1);
        // Returns as soon as the first report arrives, and the tests read only reports.get(0).
        Waits.until("report", () -> !reports.isEmpty());
        return reports;
    }

    @Test
    public void downloadServiceAsksForTheUpdateThenSavesTheApkAndReportsIt() {
        Context context = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A saved duration of 90000 ms must show up in DeviceInfo.duration as "90", which is 90000
        // / 1000 seconds.
        NKDownloadServices.saveDuration(context, 90 * 1000);
        List<Intent> reports = startDownloadService();
        assertEquals("90", DeviceInfo.duration);
        // The first report must carry result 0 and needUpdateType 1, and its mPath must be the apk
        // written below.
        assertEquals(0, reports.get(0).getIntExtra("result", -1));
        assertEquals(1, reports.get(0).getIntExtra("needUpdateType", -1));
        // Saved in the app's own download folder, not in shared storage.
        File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertTrue(apk.length() > 0);
        assertEquals(apk.getAbsolutePath(), reports.get(0).getStringExtra("mPath"));
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "update.apk").exists());
    }

    @Test
    public void downloadServiceOnTheLatestVersionReportsNoUpdate() {
        Context context = RuntimeEnvironment.getApplication();
        // With the installed versionCode set to 2, the report's result must be 2 and no apk may be
        // written.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        List<Intent> reports = startDownloadService();
        assertEquals(2, reports.get(0).getIntExtra("result", -1));
        assertTrue(!new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk").exists());
    }
}
