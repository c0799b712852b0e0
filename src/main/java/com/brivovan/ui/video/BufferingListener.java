/*
 * Copies MediaPlayer buffering progress into VideoView.bufferPercent, which getBufferPercentage
 * reports while a player exists.
 */
package com.brivovan.ui.video;

import android.media.MediaPlayer;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener
{
	
	final VideoView videoView;

  BufferingListener(VideoView videoView)
  {
    this.videoView=videoView;
  }
    
  public void onBufferingUpdate(MediaPlayer mp, int percent)
	{
	  videoView.bufferPercent = percent;
	}
}
