/*
 * Static helpers that move Robolectric's paused main looper forward while app code on other
 * threads does its work. until polls a condition between short real sleeps and looper idles, while
 * idle and frames advance the looper's clock directly, so that timers and delayed posts fire
 * without any real waiting. wifi sets the shared connectivity state that screens read, and
 * closeScreens clears EventBus registrations between tests.
 */
package com.brivovan.wisplive;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Runs the main looper while the app's background requests reach the replacement server. */
public final class Waits {

    public static void until(String what, BooleanSupplier condition) {
        // The condition is checked before any idling, so one that is already true returns at once.
        // Each of the 400 rounds sleeps 10 ms of real time and idles 50 ms of looper time, about 4
        // s real and 20 s simulated in all, before the test fails.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling carries on, so an interrupt never
                // ends the wait early.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        fail("timed out waiting for " + what);
    }

    /** The Timer threads that are running. */
    public static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Counts only live threads named Timer-, the default name a java.util.Timer gives its
            // thread.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Plays the display's part: draws the view for the given number of frames. */
    public static void frames(android.view.View view, int count) {
        // Each side is at least 1, because createBitmap throws on a width or height of 0, as for a
        // view that hasn't been laid out.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            view.draw(new android.graphics.Canvas(bitmap));
            // Each frame advances 16 ms of looper time, so 30 frames come to about 480 ms and let
            // animations driven from drawing move forward.
            idle(16);
        }
    }

    /**
     * Screens a test left open stay registered on the app's EventBus, which outlives the test:
     * unregister them so they don't hear the next test's events.
     */
    public static void closeScreens() {
        // Every lifecycle stage is visited, so activities that were stopped or destroyed but are
        // still registered get unregistered too.
        for (androidx.test.runner.lifecycle.Stage stage : androidx.test.runner.lifecycle.Stage.values()) {
            for (android.app.Activity activity : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
                    .getInstance().getActivitiesInStage(stage)) {
                if (de.greenrobot.event.EventBus.getDefault().isRegistered(activity)) {
                    de.greenrobot.event.EventBus.getDefault().unregister(activity);
                }
            }
        }
    }

    public static void wifi(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(connected);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }
}
