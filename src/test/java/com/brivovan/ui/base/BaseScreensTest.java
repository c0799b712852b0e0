/*
 * Checks how the two screen bases react to the shared busy state. The plain base calls its active
 * and inactive hooks only while resumed, and the appcompat base reports loading between the two
 * calls. ActivityState is global, so each test closes its screens afterwards to keep later tests
 * from hearing it.
 */
package com.brivovan.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.brivovan.cache.ActivityState;
import com.brivovan.wisplive.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {

    /** A screen on the plain base that records the busy states it hears. */
    public static class Plain extends BaseActivity {
        final List<String> heard = new ArrayList<>();

        @Override
        protected void onActive() {
            heard.add("active");
        }

        @Override
        protected void onInactive() {
            heard.add("inactive");
        }
    }

    /** A screen on the appcompat base, with an appcompat theme as such screens need. */
    public static class Compat extends BaseAppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme has to be set before super.onCreate, because appcompat screens refuse to
            // start without an appcompat theme.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
        }
    }

    @After
    public void closeScreens() {
        Waits.closeScreens();
    }

    @Test
    public void baseActivityHearsBusyStatesOnlyWhileResumed() {
        ActivityController<Plain> controller = Robolectric.buildActivity(Plain.class).setup();
        ActivityState.active();
        ActivityState.inActive();
        Waits.idle(400);
        // Both hooks run, in order, while the screen is resumed.
        assertEquals(java.util.Arrays.asList("active", "inactive"), controller.get().heard);
        controller.pause();
        ActivityState.active();
        // After pause, a new active() adds nothing; the list stays at its two earlier entries.
        assertEquals(2, controller.get().heard.size());
    }

    @Test
    public void appCompatActivityIsLoadingBetweenActiveAndInactive() {
        Compat compat = Robolectric.buildActivity(Compat.class).setup().get();
        ActivityState.active();
        // Loading is already true right after active(), with no wait, and becomes false once
        // inActive() has been handled.
        assertTrue(compat.isLoading());
        ActivityState.inActive();
        Waits.idle(400);
        assertFalse(compat.isLoading());
    }
}
