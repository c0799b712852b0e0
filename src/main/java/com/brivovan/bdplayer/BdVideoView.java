/*
 * Wraps the BVideoView player as a PlayerControl and relays its events to registered
 * PlayerObservers. Each constructor builds one listener per player callback plus a MessageHandler,
 * then initPlayer registers those listeners with the player. The listeners never call observers
 * themselves. They post integer-coded messages to the shared handler, and MessageHandler turns
 * each one into notifyStatus and, for errors and buffering, into playError or playProgress.
 * Observers are therefore called on the handler's looper thread.
 */
package com.brivovan.bdplayer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnInfoListener;
import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.baidu.cyberplayer.core.BVideoView.OnSeekCompleteListener;
import com.brivovan.ui.video.PlayerControl;
import com.brivovan.ui.video.PlayerObserver;

import java.util.ArrayList;
import java.util.List;

public class BdVideoView extends BVideoView implements PlayerControl {
    private OnSeekCompleteListener seekCompleteListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnPlayingBufferCacheListener bufferCacheListener;
    /**
     * Built in the constructor, so messages are handled on the looper of the thread that creates
     * the view; all six listeners post through it.
     */
    Handler handler;
    /**
     * Registration order is notification order; MessageHandler reads this list while dispatching.
     */
    List<PlayerObserver> observers;

    /**
     * The listeners and handler are assigned before initPlayer, which passes the listeners to the
     * player's setters; the other two constructors repeat the same steps.
     */
    public BdVideoView(Context context) {
        super(context);
        this.seekCompleteListener = new SeekCompleteListener(this);
        this.preparedListener = new PreparedListener(this);
        this.completionListener = new CompletionListener(this);
        this.errorListener = new ErrorListener(this);
        this.infoListener = new InfoListener(this);
        this.bufferCacheListener = new BufferCacheListener(this);
        this.handler = new MessageHandler(this);
        this.observers = new ArrayList<PlayerObserver>();
        this.initPlayer(context);
    }

    public BdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.seekCompleteListener = new SeekCompleteListener(this);
        this.preparedListener = new PreparedListener(this);
        this.completionListener = new CompletionListener(this);
        this.errorListener = new ErrorListener(this);
        this.infoListener = new InfoListener(this);
        this.bufferCacheListener = new BufferCacheListener(this);
        this.handler = new MessageHandler(this);
        this.observers = new ArrayList<PlayerObserver>();
        this.initPlayer(context);
    }

    public BdVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.seekCompleteListener = new SeekCompleteListener(this);
        this.preparedListener = new PreparedListener(this);
        this.completionListener = new CompletionListener(this);
        this.errorListener = new ErrorListener(this);
        this.infoListener = new InfoListener(this);
        this.bufferCacheListener = new BufferCacheListener(this);
        this.handler = new MessageHandler(this);
        this.observers = new ArrayList<PlayerObserver>();
        this.initPlayer(context);
    }

    /**
     * Sends one status code to each observer in registration order, e.g. 2 after PreparedListener
     * fires or 5 after CompletionListener fires.
     */
    void notifyStatus(final int status) {
        for (final PlayerObserver observer : this.observers) {
            observer.playStatus(status);
        }
    }

    private void initPlayer(Context context) {
        this.setAKSK("YOUR_BAIDU_AK", "YOUR_BAIDU_SK");
        this.setOnPreparedListener(this.preparedListener);
        this.setOnCompletionListener(this.completionListener);
        this.setOnErrorListener(this.errorListener);
        this.setOnSeekCompleteListener(this.seekCompleteListener);
        this.setOnInfoListener(this.infoListener);
        this.setOnPlayingBufferCacheListener(this.bufferCacheListener);
        this.setVideoScalingMode(1);
    }

    @Override
    public void addPlayerObserver(final PlayerObserver observer) {
        // Duplicates by equals are ignored, so one observer is not notified twice for the same
        // event.
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public long getCurrentPositionL() {
        return this.getCurrentPosition();
    }

    @Override
    public long getDurationL() {
        return this.getDuration();
    }

    @Override
    public View getView() {
        // Returns the player itself as the View to display.
        return this;
    }

    @Override
    public void seekTo(final long position) {
        // The cast to double selects the superclass seekTo; without it, this call would resolve to
        // this method and recurse.
        this.seekTo((double) position);
    }

    @Override
    public void setHardwareDecoder(final boolean isHard) {
        // true maps to decode mode 0 and false to decode mode 1.
        this.setDecodeMode(isHard ? 0 : 1);
    }

    @Override
    public void stop() {
        this.stopPlayback();
    }

}
