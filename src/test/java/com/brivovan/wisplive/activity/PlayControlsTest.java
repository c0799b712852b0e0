/*
 * Tests the play screen's signal switching and its controls with wifi on. openList builds the
 * intent a reminder would send, a JSON "extra" with protocolType 10 and a play list of numbered
 * signals, and opens it through PlayTest.open. Page signals are followed through
 * Browser.loadedUrl, and stream signals through PlayTest.playing. The timing tests idle to just
 * before and just after an expected timeout, so the state on both sides of it is asserted.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.baidu.cyberplayer.core.BVideoView;
import com.brivovan.bdplayer.BdVideoView;
import com.brivovan.cache.ObjectStore;
import com.brivovan.player.data.playback.Browser;
import com.brivovan.ui.components.ProgressTextView;
import com.brivovan.ui.video.PlayerObserver;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ScreenTest;
import com.brivovan.wisplive.Waits;
import com.brivovan.wisplive.config.AdItemList;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayControlsTest extends ScreenTest {

    private static final String ROOM_A = "http://www.zhanqi.tv/room/101";
    private static final String ROOM_B = "http://www.zhanqi.tv/room/102";
    private static final String ROOM_C = "http://www.zhanqi.tv/room/103";



    @Before
    public void setUp() {
        Waits.wifi(true);
    }

    /** Starts the player the way a reminder does, with a play list in the "extra" JSON. */
    static PlayActivity openList(String... urls) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < urls.length; i++) {
            // Each url becomes an object whose name ends in its 1-based index. Objects after the
            // first are preceded by a comma, so two urls give two objects named with 1 and 2.
            list.append(i > 0 ? "," : "").append("{\"name\":\"信号").append(i + 1).append("\",\"url\":\"").append(urls[i]).append("\"}");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity_.class)
                .putExtra("extra", "{\"protocolType\":10,\"playList\":[" + list + "]}");
        return PlayTest.open(intent);
    }

    private static void storeAds() {
        // Stores one ad item under the key "ads" before the screen opens; the back-key test
        // expects the video ad layout to be visible because of it.
        ObjectStore.getInstance().setOjbect(JSON.parseObject("{\"adItems\":[{\"type\":1,\"title\":\"播放广告\","
                + "\"imageUrl\":\"http://img.wisplive.example/ad.png\"}]}", AdItemList.class), "ads");
    }

    @Test
    public void withoutAPlayingSignalTheNextIsTriedAfterThirtySeconds() throws Exception {
        PlayActivity play = openList(ROOM_A, ROOM_B);
        Waits.until("first page", () -> ROOM_A.equals(Browser.loadedUrl()));
        assertTrue(PlayTest.statusShows(play, "正在获取直播信号"));
        // At 34 seconds the first page is still the loaded one, and by 36 seconds the second is
        // expected, so the switch must fall in between.
        Waits.idle(34 * 1000);
        assertEquals(ROOM_A, Browser.loadedUrl());
        Waits.idle(2 * 1000);
        Waits.until("second page", () -> ROOM_B.equals(Browser.loadedUrl()));
        // loadPage completes the pending load, after which the second room's stream is expected to
        // play and the fetching status to go away.
        Browser.loadPage();
        PlayTest.playing(play, PlayTest.STREAMS + "zhanqi/102.m3u8");
        assertFalse(PlayTest.statusShows(play, "正在获取直播信号"));
    }

    @Test
    public void letvSignalsGetSixtySeconds() {
        // Page urls other tests don't resolve: a resolved page's stream is reused without loading.
        openList("http://live.letv.com/lunbo/play/index.html?ch=tennis", ROOM_C);
        Waits.until("first page", () -> Browser.loadedUrl() != null && Browser.loadedUrl().contains("letv"));
        // The first signal is still loaded after 60 seconds and is replaced by 66 seconds, a
        // longer wait than the 30 seconds in the test above.
        Waits.idle(60 * 1000);
        assertTrue(Browser.loadedUrl().contains("letv"));
        Waits.idle(6 * 1000);
        Waits.until("second page", () -> ROOM_C.equals(Browser.loadedUrl()));
    }

    @Test
    public void menuAndTitleIconToggleTheSignalList() {
        PlayActivity play = openList(PlayTest.STREAMS + "a.m3u8", PlayTest.STREAMS + "b.m3u8");
        PlayTest.playing(play, PlayTest.STREAMS + "a.m3u8");
        View list = play.findViewById(R.id.signalList);
        // The list starts INVISIBLE rather than GONE, and MENU toggles it between INVISIBLE and
        // VISIBLE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        PlayTest.key(play, KeyEvent.KEYCODE_MENU);
        assertEquals(View.VISIBLE, list.getVisibility());
        PlayTest.key(play, KeyEvent.KEYCODE_MENU);
        assertEquals(View.INVISIBLE, list.getVisibility());
        play.findViewById(R.id.right_image).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        // Picking a signal hides the list and switches playback to stream b.
        PlayTest.pickSignal(play, 1);
        assertEquals(View.INVISIBLE, list.getVisibility());
        PlayTest.playing(play, PlayTest.STREAMS + "b.m3u8");
    }

    @Test
    public void backHidesTheAdThenTheListThenLeavesOnASecondPress() {
        storeAds();
        PlayActivity play = openList(PlayTest.STREAMS + "a.m3u8");
        View ad = play.findViewById(R.id.videoAdLayout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        PlayTest.key(play, KeyEvent.KEYCODE_BACK);
        // With an ad showing, the first BACK only hides the ad (GONE); with the list open, the
        // next BACK only hides the list.
        assertEquals(View.GONE, ad.getVisibility());
        PlayTest.key(play, KeyEvent.KEYCODE_MENU);
        PlayTest.key(play, KeyEvent.KEYCODE_BACK);
        assertEquals(View.INVISIBLE, play.findViewById(R.id.signalList).getVisibility());
        assertFalse(play.isFinishing());

        PlayTest.key(play, KeyEvent.KEYCODE_BACK);
        // The third BACK shows the exit prompt. Once 2100 ms have passed, the prompt no longer
        // counts, so the next BACK only asks again, and the press right after it finishes the
        // screen.
        assertEquals(play.getString(R.string.player_exit_tips), ShadowToast.getTextOfLatestToast());
        Waits.idle(2100);
        PlayTest.key(play, KeyEvent.KEYCODE_BACK);
        assertFalse(play.isFinishing());
        PlayTest.key(play, KeyEvent.KEYCODE_BACK);
        assertTrue(play.isFinishing());
    }

    @Test
    public void withoutAnAdTheFirstBackAlreadyAsks() {
        PlayActivity play = openList(PlayTest.STREAMS + "a.m3u8");
        PlayTest.key(play, KeyEvent.KEYCODE_BACK);
        assertEquals(play.getString(R.string.player_exit_tips), ShadowToast.getTextOfLatestToast());
        PlayTest.key(play, KeyEvent.KEYCODE_BACK);
        assertTrue(play.isFinishing());
    }

    @Test
    public void bufferingReachesThePlayersObserversAsStatusOne() {
        // A bare BdVideoView with an observer that records each status, so the order of statuses
        // can be checked without a screen.
        BdVideoView view = new BdVideoView(RuntimeEnvironment.getApplication());
        List<Integer> statuses = new ArrayList<>();
        view.addPlayerObserver(new PlayerObserver() {
            public void playStatus(int status) {
                statuses.add(status);
            }

            public boolean playError(int type, int code) {
                return false;
            }

            public void playProgress(int duration, int position, int buffered) {
            }
        });
        view.setVideoPath(PlayTest.STREAMS + "a.m3u8");
        view.start();
        Waits.idle(1000);
        // The first status reported is 1, and 2 must follow at some point within the second of
        // idle time.
        assertEquals(1, (int) statuses.get(0));
        assertTrue(statuses.toString(), statuses.contains(2));
    }

    @Test
    public void statusDotsRollOnceHoweverOftenStarted() {
        ProgressTextView status = new ProgressTextView(RuntimeEnvironment.getApplication());
        // Three starts in a row must behave like one; the child at index 2 is the view whose text
        // holds the dots.
        status.startRoll();
        status.startRoll();
        status.startRoll();
        Waits.idle(1700);
        // One loop: a tick at once, then one every 800 ms, each drawing one dot more.
        assertEquals("..", ((android.widget.TextView) status.getChildAt(2)).getText().toString());
    }
}
