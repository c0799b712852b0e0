/*
 * Maps touches on the video into brightness, volume or seek steps, or a panel toggle, keeping all
 * gesture state in fields of the shared VideoViewItem. ACTION_DOWN sets the anchor, each
 * ACTION_MOVE acts on the travel since the anchor and then moves the anchor, and ACTION_UP treats
 * the touch as a tap only if total travel stayed within margin.
 */
package com.brivovan.player.video;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

    GestureTouchListener(VideoViewItem videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                videoView.downX = x;
                videoView.downY = y;
                videoView.startPosition = (int) x;
                videoView.startVolume = (int) y;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean toSeek = false;
                float dX = x - videoView.downX;
                float dY = y - videoView.downY;
                float vX = Math.abs(dX);
                float vY = Math.abs(dY);
                // vertical drags adjust brightness (left half) or volume (right half), horizontal drags seek
                if (vX > videoView.margin && vY > videoView.margin) {
                    if (vX < vY) {
                        toSeek = true;
                    }
                } else if (vX < videoView.margin && vY > videoView.margin) {
                    toSeek = true;
                } else if (!(vX > videoView.margin && vY < videoView.margin)) {
                    break;
                }
                if (toSeek) {
                    // With margin 10, a move of dX 4 and dY 30 on the right half calls
                    // decreaseVolume(30); on the left half it calls decreaseBrightness(30).
                    if (x < videoView.screenWidth / 2.0F) {
                        if (dY > 0.0F) {
                            videoView.decreaseBrightness(vY);
                        } else if (dY < 0.0F) {
                            videoView.increaseBrightness(vY);
                        }
                    } else if (dY > 0.0F) {
                        videoView.decreaseVolume(vY);
                    } else if (dY < 0.0F) {
                        videoView.increaseVolume(vY);
                    }
                } else if (dX > 0.0F) {
                    videoView.seekForward(vX);
                } else if (dX < 0.0F) {
                    videoView.seekBackward(vX);
                }
                videoView.downX = x;
                videoView.downY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Setting initialized to false makes this release skip togglePanel; it is set back
                // to true below for the next touch.
                if (Math.abs(x - videoView.startPosition) > videoView.margin || Math.abs(y - videoView.startVolume) > videoView.margin) {
                    videoView.initialized = false;
                }
                videoView.downX = 0F;
                videoView.downY = 0F;
                videoView.startPosition = 0;
                if (videoView.initialized) {
                    videoView.togglePanel();
                }
                videoView.initialized = true;
                break;
            default:
                break;
        }
        // Returning true, also on ACTION_DOWN, keeps the rest of the gesture coming to this
        // listener.
        return true;
    }

    final VideoViewItem videoView;
}
