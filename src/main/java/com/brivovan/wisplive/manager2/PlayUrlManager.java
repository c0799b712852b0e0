/*
 * Static helpers for playback: a private url-to-item cache, a builder for a channel's ordered list
 * of alternative sources, and url classifiers driven by fixed substring tables. The cache is its
 * own ObjectStore, separate from the shared ObjectStore.getInstance() that holds the "channels"
 * groups read by getPlayList. The classifiers hand all matching to StringUtils.isTargetUrl and
 * isTargetUrlAll.
 */
package com.brivovan.wisplive.manager2;

import com.brivovan.cache.ObjectStore;
import com.brivovan.player.data.channel.ChannelGroup;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayUrlManager {

    /**
     * Entries stay until clearPlayUrls; the keys are the urls passed to addPlayUrl.
     */
    private static ObjectStore cache = new ObjectStore();

    private static String[] videoSuffixes = new String[]{".m3u8", ".mp4"};

    private static String[] fakeHosts = new String[]{"taiwanwan.com", "bestvcdn.com", "sports.qq.com",
        "cdn.brtn.cn", "leegaod.com", "ataitai.com"};

    // each rule matches only when the url contains all of its parts
    private static String[][] liveRules = new String[][]{new String[]{"api.bisai.tv", "m3u8"},
        new String[]{"iqilu.com", ".m3u8"}};

    public static void addPlayUrl(String url, String item) {
        cache.setOjbect(url, item);
    }

    public static void clearPlayUrls() {
        cache.removeAll();
    }

    /**
     * The result always starts with playItem; with no "channels" stored it holds only that item,
     * and Collections.sort then orders it by PlayableChannel's own ordering.
     */
    public static List getPlayList(PlayableChannel playItem) {
        List<PlayableChannel> playNow = new ArrayList<>();
        playNow.add(playItem);
        List<ChannelGroup> channels = (List<ChannelGroup>) ObjectStore.getInstance().getObject("channels");
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                ChannelGroup channelGrp = channels.get(i);
                for (int j = 0; j < channelGrp.getChannelGroup().size(); j++) {
                    PlayableChannel playGroupItem = (PlayableChannel) channelGrp.getChannelGroup().get(j);
                    // Names match ignoring case; because of the break only the first such channel
                    // in a group is used, but every group is scanned.
                    if (playItem.getName().equalsIgnoreCase(playGroupItem.getName())) {
                        List<PlayableChannel> channelList = playGroupItem.getPlayItems();
                        for (PlayableChannel otherChannelItem : channelList) {
                            // Items with playItem's url are not added again, but if one has a
                            // lower order, playItem takes it: playItem (url A, order 5) with
                            // sources (A, 2) and (B, 3) gives playItem order 2 and the list
                            // [playItem, B] before sorting.
                            if (!otherChannelItem.getUrl().equals(playItem.getUrl())) {
                                playNow.add(otherChannelItem);
                            } else if (otherChannelItem.getOrder() < playItem.getOrder()) {
                                playItem.setOrder(otherChannelItem.getOrder());
                            }
                        }
                        break;
                    }
                }
            }
        }
        Collections.sort(playNow);
        return playNow;
    }

    public static String getPlayUrl(String url) {
        return (String) cache.getObject(url);
    }

    public static boolean isFakePlayUrl(String url) {
        // Only the second liveRules entry is used here; isLiveUrl uses the first.
        String[] fakePlayRules = liveRules[1];
        if (StringUtils.isTargetUrlAll(url, fakePlayRules)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isFakeUrl(String url) {
        if (StringUtils.isTargetUrl(url, fakeHosts)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isLiveUrl(String url) {
        // A url that passes the suffix test counts as live without checking liveRules[0].
        if (StringUtils.isTargetUrl(url, videoSuffixes)) {
            return true;
        } else {
            return StringUtils.isTargetUrlAll(url, liveRules[0]);
        }
    }

}
