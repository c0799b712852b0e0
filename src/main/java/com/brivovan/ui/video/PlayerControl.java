/*
 * Playback contract that VideoView implements. Positions and durations are long milliseconds, and
 * getView returns the surface the video is drawn on.
 */
package com.brivovan.ui.video;

import android.view.View;

public interface PlayerControl
{
  void addPlayerObserver(PlayerObserver playerObserver);

  int getBufferPercentage();

  long getCurrentPositionL();

  long getDurationL();

  View getView();

  boolean isPlaying();

  void pause();

  void resume();

  void seekTo(long msec);

  void setHardwareDecoder(boolean flag);

  void setVideoPath(String url);

  void setVideoScalingMode(int mode);

  void start();

  void stop();
}
