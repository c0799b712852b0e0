package com.brivovan.ui.video;

import android.media.MediaPlayer;

class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener
{
  final VideoView videoView;

  VideoSizeListener(VideoView videoView)
  {
    this.videoView=videoView;
  }

  /**
   * Empty sizes, and sizes whose height does not exceed their width, are ignored, so only portrait
   * video resizes the surface. requestLayout then reruns onMeasure.
   */
  public void onVideoSizeChanged(MediaPlayer mp, int paramInt1, int paramInt2)
  {
    videoView.log("OnVideoSizeChangedListener.onVideoSizeChanged: width=" + paramInt1 + "height=" + paramInt2 + "mVideoWidth:" + videoView.videoWidth + "mVideoHeight:" + videoView.videoHeight);
    if ((mp == null) || (videoView.surfaceHolder == null) || (paramInt1 <= 0) || (paramInt2 <= 0) || (paramInt2 <= paramInt1))
      return;
    videoView.videoWidth = paramInt1;
    videoView.videoHeight = paramInt2;
    videoView.surfaceHolder.setFixedSize(videoView.videoWidth, videoView.videoHeight);
    videoView.requestLayout();
  }
}
