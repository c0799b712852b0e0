package com.brivovan.ui.video;

import android.view.View;

/**
 * VideoView implements these with MediaPlayer, so positions and durations are in milliseconds.
 */
public abstract interface PlayerControl
{
  public abstract void addPlayerObserver(PlayerObserver paramPlayerObserver);

  public abstract int getBufferPercentage();

  public abstract long getCurrentPositionL();

  public abstract long getDurationL();

  public abstract View getView();

  public abstract boolean isPlaying();

  public abstract void pause();

  public abstract void resume();

  public abstract void seekTo(long paramLong);

  public abstract void setHardwareDecoder(boolean paramBoolean);

  public abstract void setVideoPath(String paramString);

  public abstract void setVideoScalingMode(int paramInt);

  public abstract void start();

  public abstract void stop();
}
