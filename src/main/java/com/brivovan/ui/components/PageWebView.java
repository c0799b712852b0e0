/*
 * WebView used as a page container. It turns on JavaScript, storage, zoom and wide-viewport
 * settings and serves the WebNavigator calls that come from JsBridge. Key codes listed in
 * KeyMapping are rewritten and fired at document.body as synthetic keydown events instead of being
 * handled natively.
 */
package com.brivovan.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.brivovan.ui.jsbridge.KeyMapping;
import com.brivovan.ui.jsbridge.WebNavigator;

/**
 * WebView页面，实现WebNavigator接口
 */
public class PageWebView extends WebView implements WebNavigator {
    Context context;

    public PageWebView(Context context) {
        super(context);
        configureSettings(context);
    }

    public PageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureSettings(context);
    }

    public PageWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureSettings(context);
    }

    private void sendKeyEvent(int keyCode, int state) {
        // Builds a bubbling, cancelable keydown event with keyCode, charCode and which all set to
        // the mapped code and modifiers set to state. Loading it as a javascript: URL runs it in
        // the current page.
        String sb = "var event = document.createEvent('Events');event.initEvent('keydown', true, true);event.view = document.defaultView;event.altKey = false;event.ctrlKey = false;event.shiftKey = false;event.metaKey = false;event.modifiers = "
                + state
                + ";event.keyCode = "
                + keyCode
                + ";event.charCode = "
                + keyCode + ";event.which = " + keyCode + ";document.body.dispatchEvent(event);";

        this.loadUrl("javascript:" + sb);
    }

    private void configureSettings(Context context) {
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportMultipleWindows(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void WRClose() {
        // JavascriptInterface calls arrive off the UI thread, so the close is posted to run on the
        // view's thread; WRGoBack does the same.
        post(new FinishActivityRunnable(this));
    }

    @Override
    public void WRGoBack() {
        post(new GoBackRunnable(this));
    }

    @Override
    public void WRJump(int tagName, String jsonArrayStr) {

    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object obj, String tag) {
        addJavascriptInterface(obj, tag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with no history keeps default handling. Back with history maps to 340 and is sent
        // to the page, so the page decides instead of the WebView going back. For DPAD up (19),
        // the page receives keyCode 38.
        if (!canGoBack() && KeyEvent.KEYCODE_BACK == keyCode) {
            return super.onKeyDown(keyCode, event);
        }
        if (-1 != KeyMapping.changeCode(keyCode)) {
            sendKeyEvent(KeyMapping.changeCode(keyCode), 0);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
