/*
 * Runs on the looper of the thread that constructs the VideoView. Message 10 clears
 * VideoView.sCompleting and then calls onPlayComplete; other codes do nothing.
 */
package com.brivovan.ui.video;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler
{
  final VideoView videoView;

  PlaybackHandler(VideoView videoView)
  {
    this.videoView=videoView;
  }
  
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // playback completed
    case      10:
      VideoView.sCompleting = false;
      videoView.onPlayComplete();
      break;
    default:
      break;
    }
  }
}
