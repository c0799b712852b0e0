/*
 * WebView for a web player page. It enables JavaScript and storage, and lets media start without a
 * user gesture on API 17 and later. It registers a PlayerJsBridge as "local_obj" and installs its
 * own WebViewClient and WebChromeClient. The load listener and the finished script are
 * package-private, so other classes in this package can read them. release runs the configured
 * quit script first, then queues two runnables for later.
 */
package com.brivovan.ui.components;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class PlayerWebView extends WebView {

    PlayerWebCallback sourceLoadListener;
    String finishedJsString;

    private String quitJsString;

    public PlayerWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public PlayerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings(context);
    }

    final void resetPage() {
        stopLoading();
        loadUrl("");
        reload();
        onPause();
    }

    private void initSettings(Context context) {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(false);
        getSettings().setAppCacheEnabled(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices skip it.
        if (Build.VERSION.SDK_INT > 16) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }

        addJavascriptInterface(new PlayerJsBridge(this), "local_obj");
        setWebViewClient(new PlayerWebViewClient(this));
        setWebChromeClient(new PlayerChromeClient(this));
    }

    /**
     * 暂停WebView中所有的播放
     */
    final void pauseWebView() {
        try {
            // Calls WebView.onPause by reflection; any failure to look up or invoke the method is
            // printed and ignored.
            final Class<?> clazz = Class.forName("android.webkit.WebView");
            final Method method = clazz.getMethod("onPause", (Class[]) null);
            method.invoke(this, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadQuitString() {
        // Nothing is loaded when no quit script has been set or the script is empty.
        if (!TextUtils.isEmpty(quitJsString)) {
            this.loadUrl(quitJsString);
        }
    }

    public void destory() {
        // Clears history, the cache including disk files, saved form data and find-in-page
        // matches; the view itself is not destroyed.
        clearHistory();
        clearCache(true);
        clearFormData();
        clearMatches();
    }

    /**
     * 释放播放器
     */
    public void release() {
        loadQuitString();
        // Both runnables share the 300 ms delay and are posted back to back, so the callback
        // runnable runs before the primary one.
        this.postDelayed(new PlayerCallbackRunnable(this), 300);
        this.postDelayed(new PlayerPrimaryRunnable(this), 300);
    }

    public void setFinishedJsString(String finishedJsString) {
        this.finishedJsString = finishedJsString;
    }

    /**
     * 设置退出播放页面的JS代码
     */
    public void setJsQuitString(String quitJsString) {
        this.quitJsString = quitJsString;
    }

    public void setSourceLoadListener(PlayerWebCallback sourceLoadListener) {
        this.sourceLoadListener = sourceLoadListener;
    }

    /**
     * 设置UA，Android平台有默认UA
     */
    public void setUserAgent(String ua) {
        getSettings().setUserAgentString(ua);
    }

}
