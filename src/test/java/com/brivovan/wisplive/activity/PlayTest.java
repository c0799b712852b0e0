/*
 * Tests that start playback end to end, from home recommends, live pages, matches and the game
 * screen, plus direct checks on PlayableChannel and WebPlayerManager. open checks that the intent
 * targets PlayActivity_ and builds the screen. player finds the video view, and playing waits
 * until it plays the expected path. signals, pickSignal and key read and drive the signal list and
 * the keys. openMatch chains LiveTest.openLive(1210) with a click on the first match and waits for
 * its three signals. Page signals are driven through Browser: tests wait for loadedUrl and then
 * call loadPage.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.cyberplayer.core.BVideoView;
import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.playback.Browser;
import com.brivovan.player.data.playback.WebPlayerManager;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ScreenTest;
import com.brivovan.wisplive.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest extends ScreenTest {

    /**
     * The base of every test stream url; the other test classes append paths to it.
     */
    static final String STREAMS = "http://live.wisplive.example/";



    @Before
    public void setUp() {
        Waits.wifi(false);
    }

    static PlayActivity open(Intent intent) {
        // Fails with both class names if the click started some other screen, before any build is
        // attempted.
        assertEquals(PlayActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayActivity_.class, intent).setup().get();
    }

    static BVideoView player(View root) {
        // Depth-first search that returns the first BVideoView in child order, or null when the
        // tree holds none.
        if (root instanceof BVideoView) {
            return (BVideoView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                BVideoView found = player(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the player plays the stream. */
    static BVideoView playing(PlayActivity play, String stream) {
        BVideoView player = player(play.getWindow().getDecorView());
        // Both conditions must hold, so a previous stream that is still playing does not satisfy a
        // wait for a new one.
        Waits.until("playing " + stream, () -> player.isPlaying() && stream.equals(player.getVideoPath()));
        return player;
    }

    static List<String> signals(PlayActivity play) {
        ListView list = (ListView) play.findViewById(R.id.signalList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((PlayableChannel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static void pickSignal(PlayActivity play, int position) {
        ListView list = (ListView) play.findViewById(R.id.signalList);
        // getChildAt counts laid-out children, so the position must be on screen; the position is
        // passed as both position and id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    static void key(PlayActivity play, int keyCode) {
        // DOWN then UP go through the activity's own dispatch, so its key handling sees a whole
        // press.
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        play.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Opens the live match of the schedule: the match detail gives the signals. */
    static PlayActivity openMatch() {
        LiveActivity matches = LiveTest.openLive(1210);
        LiveTest.click(LiveTest.currentGrid(matches), 0);
        PlayActivity play = open(shadowOf(matches).getNextStartedActivity());
        // The match detail yields more channels than this, and the wait ends only once the
        // filtered list has exactly three.
        Waits.until("signals", () -> signals(play).size() == 3);
        return play;
    }

    @Test
    public void homeRecommendPlaysItsStreamDirectly() {
        MainActivity home = Robolectric.setupActivity(MainActivity_.class);
        NKGridView recommends = (NKGridView) home.findViewById(R.id.recommendGridView);
        // The recommend grid must hold more than two items before the first one is clicked.
        Waits.until("recommends", () -> recommends.getAdapter().getCount() > 2);
        LiveTest.click(recommends, 0);
        PlayActivity play = open(shadowOf(home).getNextStartedActivity());
        playing(play, STREAMS + "nba.m3u8");
    }

    @Test
    public void channelsOfOneOrderKeepTheirPlaceAndLetvComesLast() {
        List<PlayableChannel> channels = new ArrayList<>();
        for (String name : new String[] {"CCTV5", "乐视体育", "广东体育"}) {
            PlayableChannel channel = new PlayableChannel();
            channel.setName(name);
            channels.add(channel);
        }
        List<PlayableChannel> sorted = new ArrayList<>(channels);
        java.util.Collections.sort(sorted);
        // The expected order is 0, 2, 1: channels that sort equal keep their relative place, and
        // the channel with that name moves to the end.
        assertEquals(java.util.Arrays.asList(channels.get(0), channels.get(2), channels.get(1)), sorted);
    }

    @Test
    public void playUrlAndCanPlayPagesPlayTheirStreams() {
        LiveActivity medals = LiveTest.openLive(1120);
        LiveTest.click(LiveTest.currentGrid(medals), 0);
        playing(open(shadowOf(medals).getNextStartedActivity()), STREAMS + "medal1.m3u8");

        LiveActivity nav = LiveTest.openLive(1420);
        LiveTest.nextTab(nav);
        LiveTest.click(LiveTest.currentGrid(nav), 1);
        playing(open(shadowOf(nav).getNextStartedActivity()), STREAMS + "dongfang");

        // Only the flag leaves a page url that holds other parameters too.
        PlayableChannel channel = new PlayableChannel();
        channel.setUrl(STREAMS + "dongfang/?can_play=1&ch=2");
        // The flag is removed together with its "&", so "?can_play=1&ch=2" leaves "?ch=2"; getUrl
        // likewise drops a trailing "&no_cache=1".
        assertEquals(STREAMS + "dongfang/?ch=2", channel.getPlayUrl(0));
        channel.setUrl(STREAMS + "dongfang/?ch=2&no_cache=1");
        assertEquals(STREAMS + "dongfang/?ch=2", channel.getUrl());
    }

    @Test
    public void sinaChannelWithoutAnExtensionAsksForItsWholeLiveId() {
        PlayableChannel sina = new PlayableChannel();
        sina.setName("CCTV5");
        sina.setUrl("http://video.sina.com.cn/p/sports/live/cctv5hd");
        WebPlayerManager signals = new WebPlayerManager(RuntimeEnvironment.getApplication());
        // The manager's handler is bound to the main looper, which is the looper the Waits calls
        // advance.
        signals.withHandler(new android.os.Handler(android.os.Looper.getMainLooper()));
        signals.setList(java.util.Collections.singletonList(sina));
        signals.loadSignal(0);
        // The url has no extension, so its whole last segment is used as the id in the expected
        // stream path.
        Waits.until("stream", () -> (STREAMS + "sina/cctv5hd.m3u8").equals(sina.getPlayUrl(0)));
    }

    @Test
    public void liveMatchFiltersItsChannelsAndStartsWithTheSinaStream() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The volume is set to 5 so that the restore asserted at the end can be told apart from
        // any other level.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        PlayActivity play = openMatch();
        assertEquals(java.util.Arrays.asList("CCTV5", "腾讯体育", "乐视体育"), signals(play));
        playing(play, STREAMS + "sina/cctv5hd.m3u8");
        assertEquals(View.INVISIBLE, play.findViewById(R.id.tipText).getVisibility());
        // The volume the user had is back once the stream is prepared.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void fakeHostChannelAsksGetDataWithTheMatchLabels() {
        PlayActivity play = openMatch();
        playing(play, STREAMS + "sina/cctv5hd.m3u8");
        pickSignal(play, 1);
        // The second signal's stream url carries the match labels as a URL-encoded query
        // parameter.
        playing(play, STREAMS + "getdata/nba1215.m3u8?labels=%E7%AF%AE%E7%90%83%2CNBA");
    }

    @Test
    public void letvPageIsResolvedThroughItsBalancerJsonp() throws Exception {
        PlayActivity play = openMatch();
        playing(play, STREAMS + "sina/cctv5hd.m3u8");
        pickSignal(play, 2);
        // While the third signal's page is resolved, the status view shows the fetching text.
        assertTrue(statusShows(play, "正在获取直播信号"));
        Waits.until("page load", () -> "http://live.letv.com/lunbo/play/index.html?ch=sports".equals(Browser.loadedUrl()));
        Browser.loadPage();
        playing(play, STREAMS + "letv/sports.m3u8");
    }

    @Test
    public void leavingWhileASignalIsFetchedGivesTheVolumeBack() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // As on a fresh start, no play url is known yet.
        com.brivovan.wisplive.manager2.PlayUrlManager.clearPlayUrls();
        LiveActivity matches = LiveTest.openLive(1210);
        LiveTest.click(LiveTest.currentGrid(matches), 0);
        org.robolectric.android.controller.ActivityController<PlayActivity_> screen =
                Robolectric.buildActivity(PlayActivity_.class, shadowOf(matches).getNextStartedActivity()).setup();
        PlayActivity play = screen.get();
        Waits.until("signals", () -> signals(play).size() == 3);
        playing(play, STREAMS + "sina/cctv5hd.m3u8");
        pickSignal(play, 2);
        Waits.until("page load", () -> "http://live.letv.com/lunbo/play/index.html?ch=sports".equals(Browser.loadedUrl()));
        // While the page is loading, the music volume is held at 0.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The page's script and bridge get no local files.
        assertFalse(Browser.view().getSettings().getAllowFileAccess());
        // Pausing and stopping the screen in the middle of the fetch must restore the volume of 5
        // set above.
        screen.pause().stop();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    static boolean statusShows(PlayActivity play, String text) {
        View status = play.findViewById(R.id.tipText);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string. Visibility is checked
        // as well, so a hidden status view still holding the text counts as not showing.
        status.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return status.getVisibility() == View.VISIBLE && !found.isEmpty();
    }

    @Test
    public void gameRoomPageIsSniffedForItsVideo() throws Exception {
        Intent games = LiveTest.clickCategory(1620);
        GameActivity game = Robolectric.buildActivity(GameActivity_.class, games).setup().get();
        NKGridView grid = (NKGridView) game.findViewById(R.id.gridView);
        Waits.until("games", () -> grid.getAdapter().getCount() > 0);
        LiveTest.click(grid, 1);
        Waits.idle(500);
        // After a game is clicked, the rooms grid is looked up inside R.id.content, apart from the
        // games grid found above by the same id.
        NKGridView rooms = (NKGridView) game.findViewById(R.id.content).findViewById(R.id.gridView);
        Waits.until("rooms", () -> rooms.getAdapter().getCount() > 0);
        LiveTest.click(rooms, 0);
        PlayActivity play = open(shadowOf(game).getNextStartedActivity());
        Waits.until("page load", () -> "http://www.zhanqi.tv/room/201".equals(Browser.loadedUrl()));
        Browser.loadPage();
        playing(play, STREAMS + "zhanqi/201.m3u8");
    }
}
