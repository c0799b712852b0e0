/*
 * Stands in for page loading in tests that use the player's shared web view, replaying its last
 * requested page through the view's own client.
 */
package com.brivovan.player.data.playback;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebViewClient;

import com.brivovan.ui.components.PlayerWebView;

import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Plays the browser's part for the player's hidden web view, which loads nothing under
 * Robolectric: it fetches the page the view was asked for from the replacement server, reports
 * each resource the page loads, then the finished page, through the view's own client.
 */
public final class Browser {

    public static PlayerWebView view() {
        return WebPlayerManager.shareInstance().webView;
    }

    public static String loadedUrl() {
        // Robolectric's shadow records the last URL given to loadUrl; loadPage needs it to be a
        // real, fetchable address.
        return shadowOf(view()).getLastLoadedUrl();
    }

    public static void loadPage() throws Exception {
        PlayerWebView view = view();
        String url = loadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Passing the URL as base lets abs:src turn relative sources into absolute ones below.
        Document page = Jsoup.parse(new URL(url).openStream(), "UTF-8", url);
        for (Element resource : page.select("script[src], img[src], video[src], source[src]")) {
            client.onLoadResource(view, resource.attr("abs:src"));
        }
        // The finish callback comes only after every resource callback, which are sent in document
        // order.
        client.onPageFinished(view, url);
    }
}
