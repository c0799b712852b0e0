/*
 * After a seek finishes, queues message 0 on VideoView's handler and reports status 6 to every
 * observer.
 */
package com.brivovan.ui.video;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener
{
  final VideoView videoView;

  SeekCompleteListener(VideoView videoView)
  {
    this.videoView=videoView;
  }

  public void onSeekComplete(MediaPlayer mp)
  {
    videoView.log("OnSeekCompleteListener.onSeekComplete ");
    videoView.handler.sendEmptyMessage(0);
    videoView.notifyPlayStatus(6);
  }
}
