/*
 * Applies a new video size reported by MediaPlayer. The callback is ignored unless the player and
 * surface holder exist and the size is positive with height greater than width. Otherwise the size
 * is stored, the surface buffer is fixed to it, and a new layout makes onMeasure recompute the
 * view size.
 */
package com.brivovan.ui.video;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
  final VideoView videoView;

  VideoSizeListener(VideoView videoView)
  {
    this.videoView=videoView;
  }

  public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
  {
    videoView.log("OnVideoSizeChangedListener.onVideoSizeChanged: width=" + width + "height=" + height + "mVideoWidth:" + videoView.videoWidth + "mVideoHeight:" + videoView.videoHeight);
    if ((mp == null) || (videoView.surfaceHolder == null) || (width <= 0) || (height <= 0) || (height <= width))
      return;
    videoView.videoWidth = width;
    videoView.videoHeight = height;
    videoView.surfaceHolder.setFixedSize(videoView.videoWidth, videoView.videoHeight);
    videoView.requestLayout();
  }
}
