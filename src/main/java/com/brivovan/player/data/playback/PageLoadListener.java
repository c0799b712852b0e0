/*
 * Receives web view callbacks for WebPlayerManager and routes candidate stream URLs to it
 * according to the manager's stage. At stage 1, the page HTML is parsed with Jsoup and handed to
 * handleDocument. At stage 2, each loaded resource is offered to processUrl. At stage 4, a
 * resource matching a fixed pattern triggers a JSONP fetch instead. A load of any ".m3u8" URL is
 * sent to processUrl and blocked, whatever the stage.
 */
package com.brivovan.player.data.playback;

import com.brivovan.player.data.schedule.model.stream.StreamInfo;
import com.brivovan.ui.components.PlayerWebCallback;
import com.brivovan.utils.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

class PageLoadListener implements PlayerWebCallback {
    final WebPlayerManager webPlayer;
    PageLoadListener(WebPlayerManager webPlayer) {
        this.webPlayer = webPlayer;
    }

    @Override
    public void getTarget(String target, String url) {
        // A "video" target goes to setPlayUrl, which skips the live-URL check and the one-URL
        // guard that processUrl applies; "frame" targets are ignored.
        if ("video".equals(target)) {
            webPlayer.setPlayUrl(url);
        } else if ("frame".equals(target)) {
        }
    }

    @Override
    public void resouceLoaded(String url) {
        Logger.i("resouceLoaded:" + url);
        if (webPlayer.stage == 2) {
            webPlayer.processUrl(url);
        } else if (webPlayer.stage == 4) {
            // The JSONP reply is resolved by ParseCallback using the "jsonp" query parameter;
            // releasing the web view also sets stage 0, so later resource callbacks are ignored.
            if (url.contains("live.gslb.letv.com/gslb?tag=live")) {
                webPlayer.fetchJson(url, "jsonp", StreamInfo.class);
                webPlayer.releaseWebView();
            } else {
                webPlayer.processUrl(url);
            }
        }
    }

    @Override
    public boolean shouldSourceUrlLoading(String url) {
        boolean result = true;
        if (url.contains(".m3u8")) {
            webPlayer.processUrl(url);
            result = false;
        }
        return result;
    }

    @Override
    public void sourceLoaded(String html) {
        Logger.i("sourceLoaded:" + html);
        if (webPlayer.stage == 1){
            try {
                Document doc = Jsoup.parse(html, webPlayer.getRequestUrl());
                webPlayer.handleDocument(true,doc);
            } catch (Exception e) {
                e.printStackTrace();
                webPlayer.handleDocument(false,null);
            }
        }
        else if(webPlayer.stage != 4) {
            Document doc = Jsoup.parse(html, webPlayer.getRequestUrl());
            if (doc != null) {
                Elements videos = doc.getElementsByTag("video");
                if (null != videos) {
                    if (videos.size() > 0) {
                        Elements sources = videos.select("source");
                        if (null != sources) {
                            if (sources.size() > 0) {
                                String src = videos.select("source").first().attr("src");
                                webPlayer.processUrl(src);
                            }
                        }
                    }
                }
            }
        }
    }
}
