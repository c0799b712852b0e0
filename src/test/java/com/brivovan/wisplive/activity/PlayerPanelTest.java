/*
 * Tests the player's on-screen panel and its gestures on one stream, opened through
 * PlayControlsTest.openList with wifi on. setUp waits until the stream plays and records the
 * screen size, so every drag is placed as a fraction of the screen. touch sends one MotionEvent to
 * the video view with the same down time and event time, and drag sends down, a single move and
 * up, so each gesture is one jump. Drags on the left side change brightness, drags on the right
 * change volume, and horizontal drags seek only on-demand media.
 */
package com.brivovan.wisplive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.brivovan.player.video.MediaType;
import com.brivovan.player.video.VideoViewItem;
import com.brivovan.ui.components.WheelView;
import com.brivovan.utils.DeviceUtils;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ScreenTest;
import com.brivovan.wisplive.Waits;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayerPanelTest extends ScreenTest {

    private static final String STREAM = PlayTest.STREAMS + "a.m3u8";

    private PlayActivity play;
    private BVideoView player;
    private Point screen;



    @Before
    public void setUp() {
        Waits.wifi(true);
        play = PlayControlsTest.openList(STREAM);
        player = PlayTest.playing(play, STREAM);
        screen = DeviceUtils.getScreenSize(play);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is obtained with the current uptime as both its down time and event time, and
        // meta state 0.
        player.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger put down, moved by (dx, dy) and lifted. */
    private void drag(float x, float y, float dx, float dy) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private View panel() {
        return play.findViewById(R.id.bottomView);
    }

    @Test
    public void tapTogglesThePanel() {
        assertEquals(View.VISIBLE, panel().getVisibility());
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        // Thirty idles of 20 ms give 600 ms in small steps, during which the panel is expected to
        // hide.
        for (int i = 0; i < 30; i++) {
            Waits.idle(20);
        }
        assertNotEquals(View.VISIBLE, panel().getVisibility());
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        // A second tap shows the panel again at once, with no idle time needed.
        assertEquals(View.VISIBLE, panel().getVisibility());
    }

    @Test
    public void okKeyAndPlayButtonPauseAndResume() {
        PlayTest.key(play, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(player.isPlaying());
        // Pausing swaps the play button image to player_btn_down.
        assertEquals(R.drawable.player_btn_down, shadowOf(((android.widget.ImageView) play.findViewById(R.id.playBtn))
                .getDrawable()).getCreatedFromResId());
        PlayTest.key(play, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(player.isPlaying());

        play.findViewById(R.id.playBtn).performClick();
        assertFalse(player.isPlaying());
        play.findViewById(R.id.playBtn).performClick();
        // Resuming through the button is expected to take effect within 600 ms of idle time.
        Waits.idle(600);
        assertTrue(player.isPlaying());
    }

    @Test
    public void decoderTextSwitchesHardAndSoftAndReplays() {
        TextView decoder = (TextView) play.findViewById(R.id.decoderText);
        // The player starts on soft decoding, and the label says so.
        assertEquals("软解", decoder.getText().toString());
        decoder.performClick();
        assertEquals("硬解", decoder.getText().toString());
        // Switching to hard decoding sets decode mode 0 and restarts playback within 600 ms;
        // switching back to soft decoding sets mode 1.
        assertEquals(0, player.getDecodeMode());
        assertFalse(player.isPlaying());
        Waits.idle(600);
        assertTrue(player.isPlaying());
        decoder.performClick();
        assertEquals("软解", decoder.getText().toString());
        assertEquals(1, player.getDecodeMode());
    }

    @Test
    public void rightDragSetsTheVolumeAndShowsIt() {
        AudioManager audio = (AudioManager) play.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        // Starts at three quarters of the width and 80% of the height and moves up by a third of
        // the height. On a 1280x720 screen that is (960, 576) moved 240 up, which must raise the
        // volume from 0 to the maximum.
        drag(screen.x * 3 / 4f, screen.y * 0.8f, 0, -screen.y / 3f);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(ShadowToast.getLatestToast().getView().findViewById(R.id.volumnView) instanceof WheelView);
        // A drag down by a sixth of the height must lower the volume below the maximum.
        drag(screen.x * 3 / 4f, screen.y * 0.2f, 0, screen.y / 6f);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) < max);
    }

    @Test
    public void leftDragSetsTheBrightness() {
        // Dragging down by half the height from 20% gives brightness 0; dragging up by a sixth
        // from 80% then gives about 0.5.
        drag(screen.x / 4f, screen.y * 0.2f, 0, screen.y / 2f);
        assertEquals(0f, play.getWindow().getAttributes().screenBrightness, 0.001f);
        drag(screen.x / 4f, screen.y * 0.8f, 0, -screen.y / 6f);
        assertEquals(0.5f, play.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void seekingMovesOnDemandMediaOnly() {
        // The media starts as live, so a drag across half the width leaves the position under 10
        // seconds.
        drag(screen.x / 4f, screen.y / 2f, screen.x / 2f, 0);
        assertTrue(player.getCurrentPosition() < 10 * 1000);

        VideoViewItem item = (VideoViewItem) play.findViewById(R.id.videoItem);
        item.setPlayType(MediaType.VIDEO);
        // Before the media tells its length, a drag seeks nothing.
        player.setMediaDuration(0);
        drag(screen.x / 4f, screen.y / 2f, screen.x / 2f, 0);
        assertTrue(player.getCurrentPosition() < 10 * 1000);
        player.setMediaDuration(600 * 1000);
        // With 600 seconds known, a drag across half the width seeks to half the length: 0.5 ×
        // 600000 = 300000 ms, within 2 seconds.
        drag(screen.x / 4f, screen.y / 2f, screen.x / 2f, 0);
        assertEquals(300 * 1000, player.getCurrentPosition(), 2000);

        SeekBar bar = (SeekBar) play.findViewById(R.id.seekBar);
        // Progress 25 from the user maps to 150 seconds, a quarter of the 600-second length.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 25, true);
        assertEquals(150 * 1000, player.getCurrentPosition(), 2000);
    }

    @Test
    public void onDemandMediaShowsItsLengthInAnyZoneAndTicksWithOneTimer() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // A zone with a half-hour offset is used, so a length formatted as a clock time in the
        // default zone would not read "10:00".
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            ((VideoViewItem) play.findViewById(R.id.videoItem)).setPlayType(MediaType.VIDEO);
            player.setMediaDuration(600 * 1000);
            // The timer threads are counted before two restarts, and afterwards exactly one more
            // must exist, not one per start.
            int timers = Waits.timerThreads();
            // Played again from the start, twice.
            for (int i = 0; i < 2; i++) {
                player.stopPlayback();
                player.start();
                Waits.until("playing", player::isPlaying);
            }
            assertEquals("10:00", ((android.widget.TextView) play.findViewById(R.id.durationText)).getText().toString());
            assertEquals(timers + 1, Waits.timerThreads());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }
}
