/*
 * Makes LiveFragment's view pager focusable again. FOCUS_AFTER_DESCENDANTS lets the pager take
 * focus only when none of its descendants wants it.
 */
package com.brivovan.wisplive.ui.frags;

import android.view.ViewGroup;

class LiveFocusRunnable implements Runnable {
    final LiveFragment liveFragment;
    LiveFocusRunnable(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void run() {
        liveFragment.viewPager.setFocusable(true);
        liveFragment.viewPager.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }
}
