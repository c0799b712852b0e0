/*
 * A singleton that drives playback loading for one chosen item. init replaces the web loader. For
 * tag 1210 it also builds the full page url, starts a competition detail request and prepares a
 * label post request. For other types it hands the current playList to the web loader at once.
 * onSucced stores each incoming playList and posts string events such as "Success", "PlayList",
 * "PlayUrlList" and "DoPlay" on the EventBus. fetchHtmlData, fetchMultiData and doRelease use
 * loaders that init sets, so init must run first.
 */
package com.brivovan.player.data.loader;

import android.content.Context;
import android.text.TextUtils;

import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.BaseFetcher;
import com.brivovan.net.RequestManager;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.playback.CompetitionDataRequest;
import com.brivovan.player.data.playback.MultipartPostRequest;
import com.brivovan.player.data.playback.WebPlayerManager;
import com.brivovan.player.data.schedule.MatchDetail;
import com.brivovan.player.data.schedule.SignalListParser;

import java.util.List;

public class PlayManager extends BaseFetcher {

    private static PlayManager instance;
    int loadType;
    MultipartPostRequest labelLoader;
    CompetitionDataRequest competitionLoader;
    List<PlayableChannel> playList;
    WebPlayerManager webLoader;

    public PlayManager(Context context) {
        super(context);
    }

    public static PlayManager getInstance() {
        if (instance == null) {
            instance = new PlayManager(RequestManager.getContext());
        }
        return instance;
    }

    public void doRelease() {
        this.webLoader.releaseWebView();
    }

    public void fetchHtmlData(int time4Click) {
        this.webLoader.loadSignal(time4Click);
    }

    /**
     * labelLoader is only created by init with type 1210.
     */
    public void fetchMultiData(PlayableChannel channel) {
        this.labelLoader.withPlayData(channel).request();
    }

    public List getPlayList() {
        return this.playList;
    }

    public void init(int type, String url, String lables) {
        this.loadType = type;

        // Any previous web loader is destroyed before one is taken from
        // WebPlayerManager.getInstance and given this fetcher's handler.
        if (this.webLoader != null) {
            this.webLoader.destory();
            this.webLoader = null;
        }
        this.webLoader = WebPlayerManager.getInstance(context);
        this.webLoader.withHandler(resultHandler);

        switch (type) {
            case 1210:
                String fullUrl = "http://m.zhibo8.cc" + url;
                this.webLoader.withUrl(fullUrl);
                this.competitionLoader = new CompetitionDataRequest(context);
                // An empty path skips the competition request, while the label loader is still
                // prepared. The path is url without ".htm", so "/a/b.htm" becomes "/a/b".
                if (!TextUtils.isEmpty(url)) {
                    this.competitionLoader.withCompetitionPath(url.replace(".htm", ""));
                    this.competitionLoader.withHandler(resultHandler).request();
                }
                this.labelLoader = new MultipartPostRequest(context);
                this.labelLoader.withLables(lables).withUrl(fullUrl).withHandler(resultHandler);
                break;
            default:
                // For other types, playList must already be set through setPlayList, because it is
                // passed on as is.
                this.webLoader.setList(this.playList);
                de.greenrobot.event.EventBus.getDefault().post("PlayUrlList");
                break;
        }

    }

    /**
     * Failures are ignored and post no event.
     */
    public void onFailed(BasePage dow) {
    }

    public void onSucced(BasePage dow) {
        // "Success" is posted for every finished request, before the event specific to its type.
        de.greenrobot.event.EventBus.getDefault().post("Success");
        if (dow instanceof WebPlayerManager) {
            // A web page result either means a play url is ready, or yields a signal list that
            // becomes the new playList.
            if (this.webLoader.isPlayUrlLoaded()) {
                de.greenrobot.event.EventBus.getDefault().post("DoPlay");
            } else {
                this.playList = ((SignalListParser) dow.getModel()).getList();
                this.webLoader.setList(this.playList);
                de.greenrobot.event.EventBus.getDefault().post("PlayList");
            }
        } else if (dow instanceof CompetitionDataRequest) {
            MatchDetail matchDetail = (MatchDetail) ((CompetitionDataRequest) dow).getModel();
            // A null detail posts nothing beyond "Success" and leaves playList unchanged.
            if (matchDetail != null) {
                this.playList = matchDetail.getChannel();
                this.webLoader.setList(this.playList);
                de.greenrobot.event.EventBus.getDefault().post("PlayUrlList");
            }
        } else if (dow instanceof MultipartPostRequest) {
            de.greenrobot.event.EventBus.getDefault().post("DoPlay");
        }
    }

    public void setPlayList(List list) {
        this.playList = list;
    }
}
