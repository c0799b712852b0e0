/*
 * Logs MediaPlayer info events and returns false, reporting them as unhandled. No VideoView state
 * is changed.
 */
package com.brivovan.ui.video;

import android.media.MediaPlayer;

class InfoListener implements MediaPlayer.OnInfoListener
{
	
	final VideoView videoView;

  InfoListener(VideoView videoView)
    {
    this.videoView=videoView;
    }
    
  @Override
  public boolean onInfo(MediaPlayer mp, int what, int extra) {
	  videoView.log("OnInfoListener.onInfo what: " + what + "  extra : " + extra);
  	return false;
  }
}
