/*
 * Drives the video view from VideoViewFactory through Robolectric's ShadowMediaPlayer, with one
 * observer that appends every reported status and every error's what code to two lists that the
 * assertions then search. Each test registers its media with the shadow player before the path is
 * set. It then plays the display's part by firing the surface callbacks by hand, and moves the
 * shadow player's clock by advancing the main looper with Waits.idle. The first test plays, seeks,
 * drops and restores the surface, then idles past the media's length; the second feeds a source
 * the shadow rejects.
 */
package com.brivovan.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brivovan.player.video.VideoViewFactory;
import com.brivovan.wisplive.Waits;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    /**
     * ShadowMediaPlayer matches this string against the DataSource registered in the test, so
     * addMediaInfo and setVideoPath must use exactly the same text.
     */
    private static final String VIDEO = "http://live.wisplive.example/vod/final.mp4";

    /**
     * JUnit builds a new instance for each test, so both lists start empty in every test.
     */
    private final List<Integer> statuses = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();

    private final PlayerObserver observer = new PlayerObserver() {
        public boolean playError(int what, int extra) {
            // Only the what code is kept; extra is dropped, and the assertions look at the first
            // entry.
            errors.add(what);
            return false;
        }

        public void playProgress(int duration, int position, int buffered) {
        }

        public void playStatus(int status) {
            statuses.add(status);
        }
    };

    /** The display's part: the view's surface appears, or goes away. */
    private static void surface(SurfaceView view, boolean created) {
        // The fake holder hands back the callbacks the view registered; created sends
        // surfaceCreated and then surfaceChanged at 640x360, while gone sends only
        // surfaceDestroyed.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(view.getHolder());
                callback.surfaceChanged(view.getHolder(), 0, 640, 360);
            } else {
                callback.surfaceDestroyed(view.getHolder());
            }
        }
    }

    @Test
    public void playsSeeksCompletesAndResumesWhereTheSurfaceWentAway() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // MediaInfo takes the duration and the preparation delay: 60000 ms of media that prepares
        // with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(VIDEO)),
                new ShadowMediaPlayer.MediaInfo(60 * 1000, 0));
        PlayerControl video = VideoViewFactory.getInstance().createVideoView(activity, 0);
        video.addPlayerObserver(observer);
        activity.setContentView(video.getView());
        video.setVideoPath(VIDEO);
        // The path is set before the surface appears, and start comes after both.
        surface((SurfaceView) video.getView(), true);
        video.start();
        Waits.idle(100);
        assertTrue(statuses.toString(), statuses.contains(2));
        assertTrue(video.isPlaying());

        // Seeking to 20000 ms and then idling 5000 ms of looper time must leave the position at
        // 25000 ms or more, because the shadow's clock follows the looper.
        video.seekTo(20 * 1000);
        Waits.idle(100);
        assertTrue(statuses.toString(), statuses.contains(6));
        Waits.idle(5 * 1000);
        long before = video.getCurrentPositionL();
        assertTrue("position " + before, before >= 25 * 1000);

        // Destroying and then recreating the surface, then calling start again, must keep the
        // position within 1000 ms of the value read before, rather than going back to 0.
        surface((SurfaceView) video.getView(), false);
        surface((SurfaceView) video.getView(), true);
        video.start();
        Waits.idle(100);
        assertEquals(before, video.getCurrentPositionL(), 1000);

        // Idling 60 s covers the roughly 35 s left in the 60 s media, so status 5 must have been
        // reported by then.
        Waits.idle(60 * 1000);
        assertTrue(statuses.toString(), statuses.contains(5));
    }

    @Test
    public void aFailingSourceReachesTheObserversAsAnError() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String broken = "http://live.wisplive.example/vod/broken.mp4";
        // addException makes setting this data source throw the IOException, so the failure comes
        // from the shadow player and not from any network.
        ShadowMediaPlayer.addException(DataSource.toDataSource(activity, Uri.parse(broken)), new java.io.IOException("no media"));
        PlayerControl video = VideoViewFactory.getInstance().createVideoView(activity, 0);
        video.addPlayerObserver(observer);
        activity.setContentView(video.getView());
        video.setVideoPath(broken);
        surface((SurfaceView) video.getView(), true);
        Waits.idle(100);
        // The first recorded error code must be 1, and status -1 must also have been reported.
        assertEquals(1, (int) errors.get(0));
        assertTrue(statuses.contains(-1));
    }
}
