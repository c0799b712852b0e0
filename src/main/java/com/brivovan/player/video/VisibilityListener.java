/*
 * Callback with one method for showing and one for hiding.
 */
package com.brivovan.player.video;

public interface VisibilityListener {
    void onShow();

    void onHide();
}
