/*
 * Handles MediaPlayer errors, and the errors openVideo routes here itself. It puts VideoView into
 * state -1, calls playError on each observer, stores the error code and reports status -1.
 */
package com.brivovan.ui.video;

import android.media.MediaPlayer;

import java.util.Iterator;

class ErrorListener implements MediaPlayer.OnErrorListener
{
  final VideoView videoView;

  ErrorListener(VideoView videoView)
  {
    this.videoView=videoView;
  }

  public boolean onError(MediaPlayer mp, int what, int extra)
  {
    videoView.log("OnErrorListener.onError: " + what + " , " + extra);
    videoView.currentState = -1;
    videoView.targetState = -1;

    Iterator iterator = videoView.observers.iterator();

    while (iterator.hasNext())
    {
      PlayerObserver playerObserver = (PlayerObserver)iterator.next();
      playerObserver.playError(what, extra);
    }

    videoView.errorCode = what;
    videoView.notifyPlayStatus(videoView.currentState);
    // Only LIVE views schedule RetryRunnable, three seconds later on the view's own message queue.
    if (videoView.isLive())
      videoView.postDelayed(new RetryRunnable(this), 3000L);
    // Returning true tells MediaPlayer the error was handled, so it does not also call the
    // completion listener.
    return true;
  }
}
