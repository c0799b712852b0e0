/*
 * Handles end of playback by setting VideoView's current and target state to 5 and passing that
 * state to every registered observer.
 */
package com.brivovan.ui.video;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener
{
  final VideoView videoView;

  CompletionListener(VideoView videoView)
  {
    this.videoView=videoView;
  }

  public void onCompletion(MediaPlayer mp)
  {
    videoView.log("OnCompletionListener.onCompletion: " + mp);
    videoView.currentState = 5;
    videoView.targetState = 5;
    videoView.notifyPlayStatus(videoView.currentState);
  }
}
