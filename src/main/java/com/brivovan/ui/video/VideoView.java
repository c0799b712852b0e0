/*
 * A SurfaceView that plays one URI through an Android MediaPlayer and reports events to registered
 * PlayerObserver objects. currentState is what the player has reached (-1 error, 0 idle, 1
 * preparing, 2 prepared, 3 started, 4 paused, 5 completed). targetState is what the caller asked
 * for, so a start() before preparation is honored later by PreparedListener. setVideoURI stores
 * the URI, but openVideo builds a player only once SurfaceCallback supplies a surface holder. The
 * listener classes in this package update the shared package-private fields, and seeks are kept
 * relative to clipStart.
 */
package com.brivovan.ui.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brivovan.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public class VideoView extends SurfaceView implements PlayerControl {
	private String TAG = "VideoView";

	public boolean isLive() {
		return playType == PlayType.LIVE;
	}

	/**
	 * An observer already in the list, as judged by equals, is ignored, so each is notified once
	 * per event.
	 */
	public void addPlayerObserver(PlayerObserver playerObserver) {
		if (observers.contains(playerObserver))
			return;
		observers.add(playerObserver);
	}

	/**
	 * bufferPercent is reset to 0 by openVideo for each new player and updated by
	 * BufferingListener.
	 */
	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercent;
		} else {
			return 0;
		}
	}

	public long getCurrentPositionL() {
		return getCurrentPosition();
	}

	public long getDurationL() {
		return getDuration();
	}

	/**
	 * Returns the requested state, not the reached one: after start() during preparation this is 3
	 * while currentState is still 1.
	 */
	public int getPlayState() {
		return targetState;
	}

	public PlayType getPlayType() {
		return playType;
	}

	public SurfaceView getView() {
		return this;
	}

	/**
	 * Needs both a player past preparation and MediaPlayer's own playing flag.
	 */
	public boolean isPlaying() {
		boolean isPlaying = false;
		if (mediaPlayer != null)
			isPlaying = mediaPlayer.isPlaying();
		return isInPlaybackState() && isPlaying;
	}

	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
			handler.removeMessages(0);
			currentState = 4;
		}
		// Set even when nothing is playing, so a player still preparing is not started by
		// PreparedListener once ready.
		targetState = 4;
	}

	public void resume() {
		start();
	}

	/**
	 * msec is relative to clipStart. With a ready player it seeks to msec plus clipStart and
	 * clears any pending seek; otherwise it stores msec for restoreSeek to apply once prepared.
	 */
	public void seekTo(long msec) {
		log("seekTo isInPlaybackState " + isInPlaybackState() + "  msec:" + (msec + clipStart) + "   " + currentState);
		if (isInPlaybackState()) {
			mediaPlayer.seekTo((int) (msec + clipStart));
			handler.removeMessages(0);
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = (int) msec;
		}
	}

	public void setHardwareDecoder(boolean flag) {

	}

	public void setPlayType(PlayType playType) {
		this.playType = playType;
	}

	public void setVideoPath(String url) {
		// A null or empty url is logged and ignored, leaving the current player as it is.
		if (TextUtils.isEmpty(url)) {
			Logger.verbose(TAG, "url is empty");
			return;
		} else {
			Uri uri = Uri.parse(url);
			setVideoURI(uri);
		}
	}

	public void setVideoScalingMode(int mode) {

	}

	public void start() {
		log("start isInPlaybackState() " + isInPlaybackState());
		if (isInPlaybackState()) {
			mediaPlayer.start();
			handler.sendEmptyMessage(0);
			currentState = 3;
		}
		// Set even when the player is not ready, which lets PreparedListener and surfaceChanged
		// start playback later.
		targetState = 3;
	}

	public void stop() {

	}

	/**
	 * Calls playStatus on observers in registration order; the loop returns once the iterator is
	 * exhausted.
	 */
	void notifyPlayStatus(int playStaus) {
		Iterator<PlayerObserver> iterator = observers.iterator();
		do {
			if (!iterator.hasNext())
				return;
			PlayerObserver playerObserver = iterator.next();
			playerObserver.playStatus(playStaus);
		} while (true);
	}

	/**
	 * Shared by all instances; PlaybackHandler clears it before calling onPlayComplete.
	 */
	static boolean sCompleting = false;	
	private final boolean isSeekable = true;
	private       Context                          context          = null;
	/**
	 * Reached player state; isInPlaybackState and isPlayableState decide from it whether player
	 * calls are allowed.
	 */
	int                              currentState     = 0;
	/**
	 * State requested through start() and pause(); PreparedListener and surfaceChanged consult it
	 * when the player becomes ready.
	 */
	int                              targetState      = 0;
	int                              videoWidth;
	int                              videoHeight;
	SurfaceHolder                    surfaceHolder     = null;
	MediaPlayer                      mediaPlayer       = null;
	@SuppressWarnings("unused")
	long                             startTime         = 0;
	private       boolean                          isActive          = false;
	int                              bufferPercent;
	private       boolean                          stopRequested     = false;
	int                              currentPosition;
	/**
	 * Clip-relative position to seek to once prepared; set by seekTo and surfaceDestroyed, cleared
	 * by setVideoURI and by a seek on a ready player.
	 */
	int                              seekWhenPrepared;

	int         errorCode		 = 0;
	private PlayType playType = PlayType.VIDEO;
	private int initialState = 3;
	private final int minState = 0;

	private int seekBase = 0;
	private Uri videoUri;
	/**
	 * Created on the constructing thread; start, pause, seekTo, SeekCompleteListener and
	 * SurfaceCallback send or remove message 0 on it.
	 */
	Handler handler = new PlaybackHandler(this);
	/**
	 * The listener objects are made once per view and attached to every new MediaPlayer that
	 * openVideo builds.
	 */
	private MediaPlayer.OnVideoSizeChangedListener   videoSizeListener     = new VideoSizeListener(this);
	private MediaPlayer.OnSeekCompleteListener       seekCompleteListener  = new SeekCompleteListener(this);
	private MediaPlayer.OnPreparedListener           preparedListener      = new PreparedListener(this);
	private MediaPlayer.OnCompletionListener         completionListener    = new CompletionListener(this);
	private MediaPlayer.OnErrorListener              errorListener         = new ErrorListener(this);
	private MediaPlayer.OnBufferingUpdateListener    bufferingListener     = new BufferingListener(this);
	private SurfaceHolder.Callback                       surfaceCallback       = new SurfaceCallback(this);
	private MediaPlayer.OnInfoListener infoListener     =new InfoListener(this);
	/**
	 * Millisecond offset added to every seek and subtracted when a position is saved; set by
	 * setVideoClips.
	 */
	int         clipStart 		 = 0;
	private int         clipEnd = 0;

	List<PlayerObserver> observers = new ArrayList<PlayerObserver>();

	void log(String msg) {
		Logger.verbose(TAG, msg);
	}


	public VideoView(Context context) {
		super(context);
		init(context);
	}

	public VideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init(context);
	}

	public VideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Video size starts at 0, so onMeasure uses default sizing until PreparedListener or
	 * VideoSizeListener set it.
	 */
	private void init(Context context) {
		this.context = context;
		this.videoWidth = 0;
		this.videoHeight = 0;
		configure(context);
	}

	/**
	 * Does nothing until both a URI and a surface holder exist, or when the URI equals one fixed
	 * sentinel string. surfaceCreated calls it again once the surface appears.
	 */
	final void openVideo() {
		log("openVideo mUri:" + videoUri + " mSurfaceHolder:" + surfaceHolder);
		if (videoUri == null || surfaceHolder == null || videoUri.toString().equals("zl_no_rul"))
			return;
		// false keeps targetState, so a start() requested before reopening still starts playback
		// when PreparedListener fires.
		releasePlayer(false);
		try {
			bufferPercent = 0;
			currentState = 1;
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			mediaPlayer.setOnPreparedListener(preparedListener);
			mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
			mediaPlayer.setOnCompletionListener(completionListener);
			mediaPlayer.setOnErrorListener(errorListener);
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
			mediaPlayer.setOnInfoListener(infoListener);
			mediaPlayer.setDataSource(context, videoUri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// Preparation continues in the background, and PreparedListener or ErrorListener is
			// called when it ends.
			mediaPlayer.prepareAsync();
			
		} catch (IOException e) {
			currentState = -1;
			targetState = -1;
			errorListener.onError(mediaPlayer, 1, 0);
		} catch (IllegalArgumentException e) {
			currentState = -1;
			targetState = -1;
			errorListener.onError(mediaPlayer, 1, 0);
		}
		
	}

	@SuppressWarnings("deprecation")
	private void configure(Context context) {
		getHolder().setFormat(PixelFormat.RGBA_8888);
		getHolder().addCallback(surfaceCallback);
		// Before API 11 the surface type must be push buffers for MediaPlayer output to show.
		if (Build.VERSION.SDK_INT < 11) {
			getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Lets the hardware volume keys adjust the music stream that openVideo plays on.
		if (context instanceof Activity) {
			((Activity)context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		currentState = 0;
		targetState = 0;
	}

	/**
	 * With a player present, it resets and releases the player and returns currentState to 0.
	 * persistent true also clears targetState so nothing restarts by itself; false keeps it for a
	 * reopen.
	 */
	void releasePlayer(boolean persistent) {
		if (mediaPlayer != null) {
			log("release...");
			mediaPlayer.reset();
			log("media player reset");
			mediaPlayer.release();
			log("media player release");
			mediaPlayer = null;
			currentState = 0;
			if (persistent) {
				targetState = 0;
			}
		}
	}

	final void reopenAfterError() {
		if (currentState == -1) {
		}

	}

	/**
	 * Also runs when only clipStart is set, so a fresh player with clipStart 5000 and no pending
	 * seek calls seekTo(0) and moves to 5000.
	 */
	final void restoreSeek() {
		if (seekWhenPrepared != 0 || clipStart != 0 ) {
			log("initSeek mSeekWhenPrepared:" + seekWhenPrepared);
			seekTo(seekWhenPrepared);
		}
	}

	/**
	 * True only with a player in states 2 through 5; false while idle, preparing or in error.
	 */
	final boolean isInPlaybackState() {
		log("isInPlaybackState..." + currentState);
		return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
	}
	
	/**
	 * Limits position and duration queries to states 2 through 6; callers check the player for
	 * null separately.
	 */
	private boolean isPlayableState() {
		return currentState > 1 && currentState <= 6;
	}

	/**
	 * Acts only while isActive is set. It clears isActive and startTime, reports status 7 unless
	 * stopRequested, and resets stopRequested and errorCode.
	 */
	final void onPlayComplete() {
		if (isActive) {
			Logger.verbose("", "playComplete...");
			if (stopRequested) {
				errorCode = -9527;
			}

			if (!stopRequested) {
				startTime = 0;
				isActive = false;
				notifyPlayStatus(7);
			} else {
				startTime = 0;
				isActive = false;
			}
			stopRequested = false;
			errorCode = 0;
		}
	}

	/**
	 * Absolute player position including clipStart; returns 0 with no player or outside states 2
	 * to 6.
	 */
	public long getCurrentPosition() {
		return mediaPlayer != null && isPlayableState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	public long getDuration() {
		return mediaPlayer != null && isPlayableState() ? mediaPlayer.getDuration() : 0;
	}

	/**
	 * Values are milliseconds. restoreSeek reads clipStart when the player is prepared, so it must
	 * be set before preparation completes to affect the first seek.
	 */
	public void setVideoClips(int start, int end) {
		this.clipStart = start;
		this.clipEnd = end;
	}

	/**
	 * Keeps the video's aspect ratio once its size is known. Before that, getDefaultSize gives the
	 * parent's size, or 0 when unspecified.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthResult = getDefaultSize(videoWidth, widthMeasureSpec);
		int heightResult = getDefaultSize(videoHeight, heightMeasureSpec);

		if (videoWidth > 0 && videoHeight > 0) {
			int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
			int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
			heightResult = View.MeasureSpec.getSize(heightMeasureSpec);

			// Both sides fixed, so the side that would overflow shrinks. For 1920x1080 video in
			// 1080x1080, 1920*1080 exceeds 1080*1080, so height becomes 1080*1080/1920 = 607 after
			// integer division.
			if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
				widthResult = widthSize;
				if (videoWidth * heightResult < videoHeight * widthResult) {
					widthResult = (videoWidth * heightResult) / videoHeight;
				} else if (videoWidth * heightResult > videoHeight * widthResult) {
					heightResult = (videoHeight * widthResult) / videoWidth;
				}
			} else if (widthMode == View.MeasureSpec.EXACTLY) {
				widthResult = widthSize;
				int scaledHeight = (videoHeight * widthResult) / videoWidth;
				// an AT_MOST height limit that is smaller than the scaled height is kept as it is
				if (heightMode != View.MeasureSpec.AT_MOST || scaledHeight <= heightResult) {
					heightResult = scaledHeight;
				}
			} else if (heightMode == View.MeasureSpec.EXACTLY) {
				widthResult = (videoWidth * heightResult) / videoHeight;
				if (widthMode == View.MeasureSpec.AT_MOST && widthResult > widthSize)
					widthResult = widthSize;
			} else {
				widthResult = videoWidth;
				if (heightMode == View.MeasureSpec.AT_MOST && videoHeight > heightResult) {
					widthResult = (videoWidth * heightResult) / videoHeight;
				} else {
					heightResult = videoHeight;
				}
				if (widthMode == View.MeasureSpec.AT_MOST && widthResult > widthSize) {
					widthResult = widthSize;
					heightResult = (videoHeight * widthResult) / videoWidth;
				}
			}
		}

		setMeasuredDimension(widthResult, heightResult);
	}

	/**
	 * Clears any pending seek, then tries to open at once; without a surface the URI waits for
	 * surfaceCreated.
	 */
	public void setVideoURI(Uri uri) {
		videoUri = uri;
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	/**
	 * Unlike releasePlayer, it calls stop instead of reset and always clears targetState when a
	 * player exists.
	 */
	public void stopPlayback() {
		log("stopPlayback play completion!!!");
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			log("stopPlayback stop");
			mediaPlayer.release();
			log("stopPlayback release");
			mediaPlayer = null;
			currentState = 0;
			targetState = 0;
		}
	}
}
