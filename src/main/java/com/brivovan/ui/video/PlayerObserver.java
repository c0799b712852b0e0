/*
 * Receives VideoView events; playStatus gets numeric codes such as 2 once prepared and -1 on
 * error.
 */
package com.brivovan.ui.video;

public interface PlayerObserver
{
  boolean playError(int what, int extra);

  void playProgress(int position, int duration, int percent);

  void playStatus(int status);
}
