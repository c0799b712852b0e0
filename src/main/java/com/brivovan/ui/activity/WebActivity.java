/*
 * Shows one full-screen PageWebView and loads the URL from the launching intent's data. It exposes
 * a JsBridge to page scripts as NKJsObj and gives it the same view as its navigator, so the page's
 * closePage and goBack calls reach PageWebView.
 */
package com.brivovan.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;

import com.brivovan.ui.jsbridge.JsBridge;
import com.brivovan.ui.base.BaseFragmentActivity;
import com.brivovan.ui.components.PageWebView;

public class WebActivity extends BaseFragmentActivity {

    PageWebView webView;

    /**
     * 初始化WebView
     */
    void initWebView() {
        webView = new PageWebView(this);
        setContentView(webView);
        webView.setWebChromeClient(new WebChromeClient());
        JsBridge jsBridge = new JsBridge(this);
        jsBridge.setJsInterface(webView);
        webView.addJavascriptInterface(jsBridge, "NKJsObj");
        if (getIntent().getData() != null) {
            webView.loadUrl(getIntent().getDataString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWebView();
    }

}
