/*
 * Player widget that hosts a video view from VideoViewFactory in videoLayout, plus a bottom
 * control panel with a seek bar, play button, time texts and decoder toggle. It also turns gesture
 * distances into seeks, volume changes and brightness changes. Child views are bound by the
 * generated VideoViewItem_, which then calls init; init creates the player and reads the screen
 * size that every gesture scale divides by. Playback runs from videoUrl: setData stores a
 * channel's first URL, setVideoUrl plays at once, and start shows the spinner and posts
 * PlayVideoTask to call playVideo 200 ms later. pausedByUser links pause, resume, pauseOrNot and
 * stop.
 */
package com.brivovan.player.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.crawler.Model;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.ui.video.PlayerControl;
import com.brivovan.ui.video.PlayerObserver;
import com.brivovan.utils.DeviceUtils;
import com.brivovan.utils.Logger;
import com.brivovan.wisplive.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.player_layout)
public class VideoViewItem extends RelativeLayout implements DataReceiver {

	/**
	 * Last view built by getNewInstance; each call replaces it.
	 */
	private static VideoViewItem instance = null;

	@ViewById
	FrameLayout videoLayout;

	@ViewById
	View bottomView;

	@ViewById
	NKSeekBar seekBar;

	@ViewById
	ImageView playBtn;

	@ViewById
	TextView playText;

	@ViewById
	TextView durationText;

	@ViewById
	TextView decoderText;

	@ViewById
	ProgressBar progressBar;

	@SystemService
	AudioManager audioManager;

	/**
	 * Created by initPlayer. The playback and seek methods use it, so they must not run before
	 * init.
	 */
	PlayerControl videoView;
	PlayableChannel playItem;
	public VisibilityListener panelListener;
	private Context context;

	private BrightnessController brightnessController;
	private VolumeToast volumeController;
	/**
	 * Screen size in pixels, set in init. Gesture distances are divided by it to become fractions
	 * of the screen.
	 */
	float screenWidth;
	private float screenHeight;
	int gestureMode;

	private int savedLightness;
	private String videoUrl;
	private MediaType playType = MediaType.VIDEO;
	/**
	 * Set by pause and cleared by resume and stop. resume does nothing unless it is set, and
	 * pauseOrNot picks the play button image from it.
	 */
	private boolean pausedByUser = false;
	/**
	 * True shows the software-decode label; the player is given the opposite value as its hardware
	 * decoder flag.
	 */
	boolean softDecode = true;
	float downX;
	float downY;
	int startVolume;
	int startPosition;
	int margin;

	private PlayerObserver playerObserver = new PlayerStateListener(this);
	private SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekListener(this);
	Runnable hidePanelTask = new ToggleControlsRunnable(this);

	@SuppressLint("HandlerLeak")
	Handler panelHandler = new ProgressHandler(this);

	boolean initialized = true;
	private OnTouchListener touchListener = new GestureTouchListener(this);

	public VideoViewItem(Context context) {
		super(context);
		setContext(context);
	}

	public VideoViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public VideoViewItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	@SuppressLint("SimpleDateFormat")
	String formatTime(long time) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
		// The value is a length of time, not a moment in the device's zone.
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = new Date(time);
		return dateFormat.format(date);
	}

	/**
	 * Moves back by the swiped fraction of the screen width, applied to the duration, and not
	 * before 0. Example: a 200 px swipe on a 1000 px wide screen with a 600,000 ms video steps
	 * back 120,000 ms. From 300,000 ms that lands at 180,000 ms, and the seek bar goes to 30.
	 */
	void seekBackward(float distance) {
		// Nothing to seek before the media reports its duration.
		if (isLive() || videoView.getDurationL() <= 0) {
			return;
		}
		long pos = Math.max(0, videoView.getCurrentPositionL() - (int) (distance / screenWidth * videoView.getDurationL()));
		videoView.seekTo(pos);
		// Seek bar progress is set as a percentage of the duration.
		seekBar.setProgress((int) (100 * pos / videoView.getDurationL()));
		playText.setText(formatTime(pos));
	}

	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Uses the same scaling as seekBackward, but adds the offset instead of subtracting it.
	 */
	final void seekForward(float distance) {
		if (isLive() || videoView.getDurationL() <= 0) {
			return;
		}
		long pos = videoView.getCurrentPositionL() + (int) (distance / screenWidth * videoView.getDurationL());
		videoView.seekTo(pos);
		seekBar.setProgress((int) (100 * pos / videoView.getDurationL()));
		playText.setText(formatTime(pos));
	}

	/**
	 * Lowers the music stream by (swipe over screen height) times three times the maximum volume,
	 * floored at 0, then shows the new level as a percentage. Example: with max 15, a 100 px swipe
	 * on a 1000 px tall screen gives 4.5, cut to 4 steps; from 10 that sets 6, shown as 40.
	 */
	final void decreaseVolume(float distance) {
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - (int) (distance / screenHeight * max * 3);
		int volume = Math.max(vol, 0);
		// The flags value 0 sets the volume without showing the system's own volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		int v = volume * 100 / max;
		volumeController.show(v);
	}

	/**
	 * Mirror of decreaseVolume, capped at the stream maximum instead of floored at 0.
	 */
	final void increaseVolume(float distance) {
		int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int vol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + (int) (distance / screenHeight * max * 3);
		int volume = Math.min(vol, max);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		int v = volume * 100 / max;
		volumeController.show(v);

	}

	/**
	 * Pauses if playing, otherwise resumes and starts; the button image follows the new state.
	 * This path leaves pausedByUser unchanged.
	 */
	private void togglePlay() {
		if (videoView.isPlaying()) {
			videoView.pause();
			playBtn.setImageResource(R.drawable.player_btn_down);
		} else {
			videoView.resume();
			videoView.start();
			playBtn.setImageResource(R.drawable.player_btn_on);
		}
	}

	final void decreaseBrightness(float distance) {
		// The swipe becomes lightness units as (distance over screen height) times 255 times 3: a
		// 100 px swipe on a 1000 px screen gives 76, subtracted from the current lightness.
		int lightness = (int) (distance / screenHeight * 255 * 3);
		lightness = brightnessController.getLightness() - lightness;
		brightnessController.setLightness(lightness);
	}

	/**
	 * Does nothing while videoUrl is null or empty. Otherwise it shows the video view (which start
	 * hides) and the spinner, then sets the path and starts.
	 */
	final void playVideo() {
		if (!TextUtils.isEmpty(videoUrl)) {
			Logger.i("playVideo:", videoUrl);
			videoView.getView().setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			videoView.setVideoPath(videoUrl);
			videoView.start();
		}
	}

	final void increaseBrightness(float distance) {
		int lightness = (int) (distance / screenHeight * 255 * 3);
		lightness = lightness + brightnessController.getLightness();
		brightnessController.setLightness(lightness);
	}

	/**
	 * Only VISIBLE counts as shown; any other visibility makes this show the panel.
	 */
	final void togglePanel() {
		if (bottomView.getVisibility() == View.VISIBLE) {
			hidePanel();
		} else {
			showPanel();
		}
	}

	/**
	 * Builds VideoViewItem_, which inflates the layout and calls init.
	 */
	public static VideoViewItem getNewInstance(Context context) {
		instance = VideoViewItem_.build(context);
		return instance;
	}

	@AfterViews
	void init() {
		initPlayer();
		volumeController = new VolumeToast(context);
		brightnessController = new BrightnessController(context);
		savedLightness = brightnessController.getLightness();

		screenWidth = DeviceUtils.getScreenSize(context).x;
		screenHeight = DeviceUtils.getScreenSize(context).y;
		// Converts 18 dp to pixels for this screen.
		margin = (int) DeviceUtils.getPixelFromDip(context, 18.0F);
		seekBar.setOnSeekBarChangeListener(seekListener);
	}

	/**
	 * Forwards to the player, so this works only after init has created it.
	 */
	public void addPlayerObserver(PlayerObserver observer) {
		videoView.addPlayerObserver(observer);
	}

	void initPlayer() {
		// Type 3 gives a BdVideoView; the factory returns null for types it does not know.
		videoView = VideoViewFactory.getInstance().createVideoView(context, 3);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		videoLayout.addView(videoView.getView(), lp);
		// Gestures are read from touches on the player surface through GestureTouchListener.
		videoView.getView().setOnTouchListener(touchListener);
		videoView.addPlayerObserver(playerObserver);
		requestLayout();
	}

	@Click
	void playBtnClicked() {
		togglePlay();
	}

	@Click
	void decoderTextClicked() {
		// Flips the decoder choice and updates the label to the soft or hard decoding text. It
		// then replays the current URL through playVideo so the new decoder setting is used.
		softDecode = !softDecode;
		String text = softDecode ? "软解" : "硬解";
		decoderText.setText(text);
		videoView.setHardwareDecoder(!softDecode);
		playVideo();
	}

	/**
	 * A panel that is already INVISIBLE is left alone. Otherwise the listener is told first, then
	 * the leave animation plays with HideAnimationListener attached.
	 */
	public void hidePanel() {
		if (bottomView.getVisibility() == View.INVISIBLE) {
			return;
		}
		if (panelListener != null) {
			panelListener.onHide();
		}
		bottomView.clearAnimation();
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.option_leave_from_bottom);
		anim.setAnimationListener(new HideAnimationListener(this));
		bottomView.startAnimation(anim);
	}

	public boolean isLive() {
		return playType == MediaType.LIVE;
	}

	public boolean isPlaying() {
		if (videoView != null) {
			return videoView.isPlaying();
		}
		return false;
	}

	/**
	 * Marks the pause as the user's even if the player was not playing, so a later resume will
	 * resume it.
	 */
	public void pause() {
		pausedByUser = true;
		if (videoView.isPlaying()) {
			videoView.pause();
		}
	}

	/**
	 * Pauses or resumes according to the player's state and shows the panel if it is hidden. The
	 * button image is then chosen from pausedByUser.
	 */
	public void pauseOrNot() {
		if (videoView.isPlaying()) {
			pause();
		} else {
			resume();
		}
		showPanel();
		playBtn.setImageResource(pausedByUser ? R.drawable.player_btn_down : R.drawable.player_btn_on);
	}

	/**
	 * Only resumes a pause made through pause; otherwise nothing happens.
	 */
	public void resume() {
		if (pausedByUser) {
			videoView.resume();
			pausedByUser = false;
		}
	}

	@Override
	public void setData(Model model) {
		// Null is ignored and any other model must be a PlayableChannel. Only play URL 0 is
		// stored; HideControlsRunnable plays it 1.5 s later.
		if (model != null) {
			playItem = (PlayableChannel) model;
			videoUrl = playItem.getPlayUrl(0);
			Logger.i("set play url:" + videoUrl);
			VideoViewItem item = this;
			item.postDelayed(new HideControlsRunnable(item), 1500);
		}
	}

	public void setOnShowOrHideListener(VisibilityListener showOrHideListener) {
		this.panelListener = showOrHideListener;
	}

	public void setPlayType(MediaType playType) {
		this.playType = playType;
		// For live media the seek bar is pinned full and locked, and the duration text reads
		// 00:00.
		if (isLive()) {
			seekBar.setMax(100);
			seekBar.setProgress(100);
			seekBar.setEnableTouch(false);
			durationText.setText("00:00");
		}
	}

	/**
	 * Plays the new URL at once; a null or empty URL is stored but plays nothing.
	 */
	public void setVideoUrl(String url) {
		this.videoUrl = url;
		playVideo();
	}

	/**
	 * Returns early when the panel is already visible, so the hide timer is not restarted then.
	 * Otherwise the panel is made visible before the entry animation. Any pending hide task is
	 * replaced with one due 5 s later, so only one is queued.
	 */
	public void showPanel() {
		if (bottomView.getVisibility() == View.VISIBLE) {
			return;
		}
		if (panelListener != null) {
			panelListener.onShow();
		}
		bottomView.setVisibility(View.VISIBLE);
		bottomView.clearAnimation();
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.option_entry_from_bottom);
		bottomView.startAnimation(anim);
		panelHandler.removeCallbacks(hidePanelTask);
		panelHandler.postDelayed(hidePanelTask, 5000);
	}

	/**
	 * Hides the player surface and shows the spinner. After 200 ms, PlayVideoTask calls playVideo,
	 * which shows the surface again.
	 */
	public void start() {
		invalidate();
		this.requestLayout();
		progressBar.setVisibility(View.VISIBLE);
		videoView.getView().setVisibility(INVISIBLE);
		postDelayed(new PlayVideoTask(this), 200);
	}

	/**
	 * Clears pausedByUser so a later resume does not resume a stopped player.
	 */
	public void stop() {
		pausedByUser = false;
		videoView.stop();
	}

}
