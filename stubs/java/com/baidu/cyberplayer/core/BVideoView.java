/*
 * Stand-in for the Baidu cyberplayer video view (a renderer, not rebuilt here). A plain View that
 * keeps the play state and the position in ms, and reports prepared, buffering, info,
 * seek-complete and completion to its listeners on the main looper so the player code runs. It
 * decodes and draws no video.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Keeps the play state in fields. start posts a buffering-start info, and 500 ms of main-looper
 * time later it reports a full buffer, marks the media prepared, starts the clock and calls
 * onPrepared; once prepared, start only resumes. The position is the stored base plus the uptime
 * since play, frozen by pause and reset by setVideoPath or stopPlayback, which fires onCompletion
 * only when something was playing.
 */
public class BVideoView extends View {

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnPlayingBufferCacheListener {
        void onPlayingBufferCache(int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    /** Info code sent when buffering starts. */
    public static final int MEDIA_INFO_BUFFERING_START = 701;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnPlayingBufferCacheListener bufferListener;
    private OnSeekCompleteListener seekListener;
    private String path;
    private boolean playing;
    private boolean prepared;
    private long basePosition;
    private long startedAt;
    private int decodeMode;
    private int scalingMode;
    private int duration;

    public BVideoView(Context context) {
        super(context);
    }

    public BVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAKSK(String ak, String sk) {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    public void setOnPlayingBufferCacheListener(OnPlayingBufferCacheListener l) {
        bufferListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekListener = l;
    }

    /**
     * The mode is only stored here, since nothing is drawn to scale.
     */
    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public void setDecodeMode(int mode) {
        decodeMode = mode;
    }

    public int getDecodeMode() {
        return decodeMode;
    }

    public String getVideoPath() {
        return path;
    }

    /** A new path stops what plays until start. */
    public void setVideoPath(String path) {
        this.path = path;
        playing = false;
        prepared = false;
        basePosition = 0;
    }

    /**
     * Buffers for half a second, then reports prepared and plays; prepared media just plays on,
     * and no path is an error.
     */
    public void start() {
        if (prepared) {
            resume();
            return;
        }
        if (path == null || path.length() == 0) {
            handler.post(new Runnable() {
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(1, 0);
                    }
                }
            });
            return;
        }
        handler.post(new Runnable() {
            public void run() {
                if (infoListener != null) {
                    infoListener.onInfo(MEDIA_INFO_BUFFERING_START, 0);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                if (bufferListener != null) {
                    bufferListener.onPlayingBufferCache(100);
                }
                prepared = true;
                play();
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        }, 500);
    }

    private void play() {
        startedAt = SystemClock.uptimeMillis();
        playing = true;
    }

    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
    }

    public void resume() {
        if (!playing && path != null) {
            play();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        return (int) (playing ? basePosition + SystemClock.uptimeMillis() - startedAt : basePosition);
    }

    /** 0 for a live stream. */
    public int getDuration() {
        return duration;
    }

    /**
     * The stand-in decodes no media, so the length of an on-demand file comes from whoever loads
     * it, a test.
     */
    public void setMediaDuration(int duration) {
        this.duration = duration;
    }

    public void seekTo(double position) {
        basePosition = (long) position;
        startedAt = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            public void run() {
                if (seekListener != null) {
                    seekListener.onSeekComplete();
                }
            }
        });
    }

    /** Stops and reports the end of the media. */
    public void stopPlayback() {
        boolean wasPlaying = playing;
        pause();
        prepared = false;
        basePosition = 0;
        if (wasPlaying && completionListener != null) {
            completionListener.onCompletion();
        }
    }
}
