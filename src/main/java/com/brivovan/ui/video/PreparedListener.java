/*
 * Runs once MediaPlayer finishes prepareAsync. It stores the video size for onMeasure, moves
 * VideoView to state 2 and applies any pending seek. It then starts playback if start() was
 * already requested and reports status 2 to observers.
 */
package com.brivovan.ui.video;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener
{
  final VideoView videoView;

  PreparedListener(VideoView videoView)
  {
    this.videoView=videoView;
  }

  public void onPrepared(MediaPlayer mp)
  {
    videoView.log("OnPreparedListener.onPrepared: " + mp);
    videoView.videoWidth = mp.getVideoWidth();
    videoView.videoHeight = mp.getVideoHeight();
    videoView.currentState = 2;
    videoView.startTime = System.currentTimeMillis();
    videoView.restoreSeek();
    if(videoView.targetState==3) {
      videoView.start();
    }
    
    videoView.notifyPlayStatus(2);
    
  }
}
