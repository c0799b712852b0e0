package com.brivovan.ui.video;

/**
 * playStatus gets VideoView state values, plus 6 after a seek and 7 when play completes.
 */
public abstract interface PlayerObserver
{
  public abstract boolean playError(int paramInt1, int paramInt2);

  public abstract void playProgress(int paramInt1, int paramInt2, int paramInt3);

  public abstract void playStatus(int paramInt);
}
