/*
 * Robolectric tests of the launch flow. SplashActivity counts launches in the default preferences
 * and decides whether ads are on. After about a second it starts StartupActivity for a result,
 * then opens MainActivity_ once that returns OK. StartupActivity's behaviour is picked by the long
 * stored under "show_start_ad" in AppPreferences, which sets its orientation, its image view and
 * how long it stays before finishing with RESULT_OK. Deadlines are checked by idling the main
 * looper just short of and just past each one.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.brivovan.utils.AppPreferences;
import com.brivovan.utils.PreferenceHelper;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.Waits;
import com.brivovan.wisplive.manager2.AdManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void closeScreens() {
        Waits.closeScreens();
    }

    /**
     * Writes the start mode StartupActivity reads when created, so it must run before
     * setupActivity.
     */
    private static void showStartAd(long mode) {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).putAndCommit("show_start_ad", mode);
    }

    @Test
    public void splashOpensStartupThenHomeWhenStartupReturns() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // On a first launch, load_count goes from 0 to 1 during setup, and at that count ads stay
        // off.
        assertEquals(1, PreferenceHelper.getDefaultInstance(splash).getLong("load_count", 0));
        assertFalse(AdManager.enabled);
        ShadowActivity shadow = shadowOf(splash);
        // Nothing is started during setup; the startup screen appears only after 1000 ms of looper
        // time.
        assertNull(shadow.peekNextStartedActivity());

        Waits.idle(1000);
        ShadowActivity.IntentForResult startup = shadow.getNextStartedActivityForResult();
        assertEquals(StartupActivity.class.getName(), startup.intent.getComponent().getClassName());
        // Started for a result with request code 12. receiveResult below answers that request by
        // passing the same intent back.
        assertEquals(12, startup.requestCode);

        // An OK answer makes the splash open home, finish, and store first_load as false.
        shadow.receiveResult(startup.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity_.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceHelper.getDefaultInstance(splash).getBoolean("first_load", true));
    }

    @Test
    public void adsAreEnabledAfterEightLaunches() {
        // Seeded at 9 before the splash runs. Compared with the count of 1 on a fresh start, this
        // launch turns ads on.
        PreferenceHelper.getDefaultInstance(RuntimeEnvironment.getApplication()).putAndCommit("load_count", 9L);
        Robolectric.setupActivity(SplashActivity.class);
        assertTrue(AdManager.enabled);
    }

    @Test
    public void startupWithoutModeShowsTheSdkAdAndEndsTwoSecondsAfterItFails() {
        StartupActivity startup = Robolectric.setupActivity(StartupActivity.class);
        // With no mode stored, the screen is still open at 1900 ms and finished by 2100 ms, with
        // RESULT_OK.
        Waits.idle(1900);
        assertFalse(startup.isFinishing());
        Waits.idle(200);
        assertTrue(startup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(startup).getResultCode());
    }

    @Test
    public void startupModesPickPortraitAdImageOrNothing() {
        // Mode 1 asks for portrait orientation.
        showStartAd(1);
        StartupActivity portrait = Robolectric.setupActivity(StartupActivity.class);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, portrait.getRequestedOrientation());

        // Mode 2 shows the image view, with start_ad_url stored before the screen is created.
        showStartAd(2);
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .putAndCommit("start_ad_url", "http://img.wisplive.example/start.png");
        StartupActivity image = Robolectric.setupActivity(StartupActivity.class);
        assertEquals(View.VISIBLE, image.findViewById(R.id.imageView).getVisibility());

        // Mode 3 hides the image even though start_ad_url is still stored from above. It finishes
        // between 7900 and 8100 ms.
        showStartAd(3);
        StartupActivity nothing = Robolectric.setupActivity(StartupActivity.class);
        assertEquals(View.GONE, nothing.findViewById(R.id.imageView).getVisibility());
        Waits.idle(7900);
        assertFalse(nothing.isFinishing());
        Waits.idle(200);
        assertTrue(nothing.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(nothing).getResultCode());
    }

    @Test
    public void backOnStartupReturnsOk() {
        // Back before the timer ends still gives RESULT_OK, the same answer as a timed finish.
        showStartAd(3);
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
    }
}
