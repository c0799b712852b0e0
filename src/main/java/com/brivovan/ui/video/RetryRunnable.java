/*
 * Delayed task that ErrorListener posts for live streams; it calls VideoView.reopenAfterError
 * through the listener's view reference.
 */
package com.brivovan.ui.video;

class RetryRunnable implements Runnable
{
  final ErrorListener errorHandler;

  RetryRunnable(ErrorListener errorHandler)
  {
    this.errorHandler=errorHandler;
  }

  public void run()
  {
    errorHandler.videoView.reopenAfterError();
  }
}
