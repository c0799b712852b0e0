/*
 * Ties the MediaPlayer's lifetime to the view's drawing surface. openVideo returns early without a
 * holder, so surfaceCreated either attaches the existing player or opens the stored URI.
 * surfaceChanged resumes playback when start() was requested. surfaceDestroyed saves the position
 * and releases the player.
 */
package com.brivovan.ui.video;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback
{
  final VideoView videoView;

  SurfaceCallback(VideoView videoView)
  {
    this.videoView=videoView;
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    videoView.log("surfaceChanged w :" + width + " h :" + height + " CurrentState:" + videoView.currentState + " TargetState:" + videoView.targetState);
    boolean playable = videoView.targetState == 3;
    if ((videoView.mediaPlayer != null) && (playable))
    {
    	videoView.restoreSeek();
    	videoView.start();
    }
  }

  public void surfaceCreated(SurfaceHolder holder)
  {
	videoView.log("surfaceCreated CurrentState:" + videoView.currentState + " mTargetState:" + videoView.targetState);
	videoView.surfaceHolder = holder;
	if (videoView.mediaPlayer != null)
	{
		videoView.mediaPlayer.setDisplay(videoView.surfaceHolder);
	}

	else {
		videoView.openVideo();
	}
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
	videoView.log("surfaceDestroyed :  CurrentState:" + videoView.currentState + " mTargetState:" + videoView.targetState);
	videoView.surfaceHolder = null;
	videoView.handler.removeMessages(0);

	if (videoView.isInPlaybackState())
	{
		// Saved relative to clipStart because seekTo adds clipStart back: position 12000 with
		// clipStart 5000 stores 7000, which later seeks to 12000.
		videoView.seekWhenPrepared = (int) (videoView.getCurrentPositionL() - videoView.clipStart);
		videoView.log("surfaceDestroyed :  mSeekWhenPrepared:" + videoView.seekWhenPrepared);
	}

	// Passing true also clears targetState, so the player reopened on the next surfaceCreated is
	// prepared but not started until start() is called.
	videoView.releasePlayer(true);
  }
}
