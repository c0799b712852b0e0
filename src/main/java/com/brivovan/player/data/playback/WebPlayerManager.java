/*
 * Resolves a playable stream URL for one entry of a channel list. For most entries it loads the
 * entry's page in a PlayerWebView and watches what it loads. For one URL family it fetches a JSONP
 * endpoint directly. loadSignal picks the entry and sets stage, which PageLoadListener consults;
 * the first accepted live URL is appended to that entry's play URLs, the web view is released, and
 * message 0 goes to the inherited handler. ParseCallback reports failures as message 1, and web
 * view work is posted to the handler rather than run inline.
 */
package com.brivovan.player.data.playback;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.brivovan.crawler.JsoupPage;
import com.brivovan.net.NetworkHelper;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.schedule.model.config.AppConfig;
import com.brivovan.player.data.response.StreamResponse;
import com.brivovan.player.data.schedule.SignalListParser;
import com.brivovan.ui.components.PlayerWebView;
import com.brivovan.utils.Logger;
import com.brivovan.utils.NKComm;
import com.brivovan.utils.StringUtils;
import com.brivovan.wisplive.manager2.PlayUrlManager;

import java.util.ArrayList;
import java.util.List;

public class WebPlayerManager extends JsoupPage {

    /**
     * DestroyWebViewTask and ReleaseWebViewTask read this field directly.
     */
    PlayerWebView webView;

    private static WebPlayerManager instance = null;
    SignalListParser urlHolder = new SignalListParser();
    List<PlayableChannel> playList = new ArrayList<>();
    private int currentIndex;
    /**
     * Set once a URL is accepted; processUrl then ignores further URLs until loadSignal clears it.
     */
    private boolean playUrlLoaded = false;
    /**
     * Only stages 1, 2 and 4 drive PageLoadListener's branches; releaseWebView and destoryWebView
     * both reset it to 0.
     */
    int stage = 1;//0 released,1 page request,2 video request,3 sina json,4 letv page

    AppConfig config;

    public WebPlayerManager(Context context) {
        super(context);
        elementModel = urlHolder;
        // The config is captured once here; if it is null, requestHtml never sets a custom user
        // agent.
        config = (AppConfig) ConfigRequest.getInstance(context).getModel();
        initWebView(context);
    }

    private void initWebView(Context context) {
        webView = new PlayerWebView(context);
        try {
            // If either decode throws, the script strings not yet set stay unset, but the load
            // listener below is still attached.
            String finishedJs = NKComm.getInstance().stringAssetDecode(context, "neo_detect");
            webView.setFinishedJsString(finishedJs);
            String quitJs = NKComm.getInstance().stringAssetDecode(context, "neo_stop");
            webView.setJsQuitString(quitJs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setSourceLoadListener(new PageLoadListener(this));
    }


    /**
     * The named query parameter holds the callback name that ParseCallback strips from the front
     * of the reply.
     */
    final void fetchJson(String url, String queryString, Class clz) {
        NetworkHelper.get(url, new ParseCallback(this,url,queryString,clz));
    }

    /**
     * URLs already pointing at the mobile endpoint are returned unchanged; others are rewritten
     * with the extracted id and a callback name stamped with the current milliseconds.
     */
    private String buildMobileUrl(String requestUrl) {
        if (!requestUrl.contains("getMobileUrl.php")) {
            // Takes the last path segment without its extension as the live id, e.g.
            // ".../live/abc123.html" gives "abc123"; a segment without a dot is taken whole.
            String urlPath = requestUrl.substring(requestUrl.lastIndexOf("/") + 1);
            urlPath = urlPath.contains(".") ? urlPath.substring(0, urlPath.lastIndexOf(".")) : urlPath;
            requestUrl = String.format("http://video.sina.com.cn/interface/l/getMobileUrl.php?retype=jsonp&liveid=%s&callback=HTML53_%d", urlPath, System.currentTimeMillis());
        }
        return requestUrl;
    }

    public static WebPlayerManager getInstance(Context context) {
        if (null == instance) {
            instance = new WebPlayerManager(context);
        }
        return instance;
    }

    public static WebPlayerManager shareInstance() {
        return instance;
    }


    /**
     * 切换新的m3u8地址
     */
    void processUrl(String url) {
        // Accepts only a non-empty URL that PlayUrlManager reports as live, and only the first
        // such URL after each loadSignal; currentIndex must lie inside playList, or get throws.
        Logger.i("processUrl:",url);
        if (!TextUtils.isEmpty(url) && PlayUrlManager.isLiveUrl(url) && !playUrlLoaded) {
            releaseWebView();
            playUrlLoaded = true;
            playList.get(currentIndex).addPlayUrl(url);
            Message message = handler.obtainMessage(0);
            message.obj = this;
            handler.sendMessage(message);
        }
    }

    public void addList(List<PlayableChannel> channels) {
        playList.addAll(channels);
    }

    /**
     * Unlike processUrl, this skips both the live-URL test and the playUrlLoaded guard, so every
     * call appends another URL and sends another message 0.
     */
    void setPlayUrl(String src) {
        if(!TextUtils.isEmpty(src)) {
            releaseWebView();
            playUrlLoaded = true;
            playList.get(currentIndex).addPlayUrl(src);
            Message message = handler.obtainMessage(0);
            message.obj = this;
            handler.sendMessage(message);
        }
    }

    /**
     * Clearing the static instance makes the next getInstance build a new manager; the web view
     * itself is destroyed later, when the handler runs the posted task.
     */
    public void destory() {
        destoryWebView();
        instance = null;
    }

    public void destoryWebView() {
        stage = 0;
        handler.post(new DestroyWebViewTask(this));
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    public boolean isPlayUrlLoaded() {
        return playUrlLoaded;
    }

    /**
     * A position at or past the end of the list is ignored, but playUrlLoaded is still cleared.
     */
    public void loadSignal(int position) {
        playUrlLoaded = false;
        if (position < playList.size()) {
            currentIndex = position;
            String requestUrl = playList.get(position).getUrl();
            // URLs in this family are rewritten to the JSONP endpoint and fetched directly, and
            // the web view is released instead of loading the page.
            if (requestUrl.contains("sina.com")) {
                requestUrl = buildMobileUrl(requestUrl);
                if (requestUrl.contains("getMobileUrl.php")) {
                    stage = 3;
                    fetchJson(requestUrl, "callback", StreamResponse.class);
                    releaseWebView();
                    return;
                } else {
                    stage = 2;
                }
            } else if (requestUrl.contains("live.letv.com")) {
                stage = 4;
            } else {
                stage = 2;
            }
            // The page load runs later, when the handler executes RequestHtmlTask.
            if (!TextUtils.isEmpty(requestUrl)) {
                withUrl(requestUrl);
                handler.post(new RequestHtmlTask(this));
            }
        }
    }

    public void releaseWebView() {
        stage = 0;
        handler.post(new ReleaseWebViewTask(this));
    }

    /**
     * A non-empty per-URL user agent from the config is applied before loading; otherwise the web
     * view keeps whatever user agent it had before.
     */
    public void requestHtml() {
        String htmlUrl = getRequestUrl();
        Logger.i("", "request html url:" + htmlUrl);
        if (null != config) {
            String userAgent = config.getUserAgent(htmlUrl);
            if (!StringUtils.isEmpty(userAgent)) {
                webView.setUserAgent(userAgent);
            }
        }
        webView.loadUrl(htmlUrl);
    }


    /**
     * Replaces the whole list, while addList appends; positions passed to loadSignal index into
     * this list.
     */
    public void setList(List<PlayableChannel> channels) {
        playList.clear();
        playList.addAll(channels);
    }

    /**
     * Sets the stage without loading anything; the next loadSignal with a valid position
     * overwrites it.
     */
    public WebPlayerManager withType(int stage) {
        this.stage = stage;
        return this;
    }
}
