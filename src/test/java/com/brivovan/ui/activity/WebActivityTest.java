/*
 * Starts the web screen for a fixed page URL and drives it through the script bridge it registers
 * on its page view. The tests check navigation, app lookup and launch, closing, and how remote
 * keys reach the page. Robolectric's web view shadow records loaded URLs, history moves and the
 * bridge object, so the tests read their results from it.
 */
package com.brivovan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.brivovan.ui.components.PageWebView;
import com.brivovan.ui.jsbridge.JsBridge;
import com.brivovan.wisplive.Waits;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String PAGE = "http://page.wisplive.example/index.html";

    @After
    public void closeScreens() {
        Waits.closeScreens();
    }

    private static WebActivity open() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE))
                .setClass(RuntimeEnvironment.getApplication(), WebActivity.class);
        // The page address travels as the intent's data, with the target class set explicitly.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /** The page's script calls the bridge it was given. */
    private static JsBridge bridge(WebActivity web) {
        // The shadow keeps the objects added with addJavascriptInterface, by name.
        return (JsBridge) shadowOf(web.webView).getJavascriptInterface("NKJsObj");
    }

    @Test
    public void showsThePageItIsStartedFor() {
        WebActivity web = open();
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void pageBridgeClosesGoesBackAndStartsApps() {
        WebActivity web = open();
        PageWebView view = web.webView;
        // Two history entries give the view somewhere to go back to.
        shadowOf(view).pushEntryToHistory(PAGE);
        shadowOf(view).pushEntryToHistory(PAGE + "#more");
        bridge(web).goBack();
        Waits.idle(10);
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        // True for this app's own package, false for a package that is not installed.
        assertTrue(bridge(web).isAppExisted(RuntimeEnvironment.getApplication().getPackageName()));
        assertFalse(bridge(web).isAppExisted("com.example.none"));
        bridge(web).startApp("{\"action\":\"com.brivovan.action.open\"}");
        // The JSON's action becomes the intent action, the package is limited to this app, and the
        // whole JSON string rides along as the extra named "extra".
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals("com.brivovan.action.open", started.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), started.getPackage());
        assertEquals("{\"action\":\"com.brivovan.action.open\"}", started.getStringExtra("extra"));
        // This call is only checked not to throw.
        bridge(web).jump(1, "[]");

        bridge(web).closePage();
        Waits.idle(10);
        assertTrue(web.isFinishing());
    }

    @Test
    public void dpadKeysGoToThePageAsItsKeyCodes() {
        WebActivity web = open();
        // Each key reaches the page as a script sent through loadUrl that carries the DOM key
        // code: 38 for up, 13 for centre.
        web.webView.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains("event.keyCode = 38;"));
        web.webView.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().contains("event.keyCode = 13;"));
    }
}
