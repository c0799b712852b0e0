/*
 * When a tab gains focus, its tag is parsed as an integer, becomes LiveFragment's currentIndex,
 * and the pager moves to that page if it exists.
 */
package com.brivovan.wisplive.ui.frags;

import android.view.View;

import com.brivovan.nktvlib.ui.ItemSelectedListener;

class LiveTabSelectedListener implements ItemSelectedListener {
    final LiveFragment liveFragment;

    LiveTabSelectedListener(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onItemSelected(View item, boolean hasFocus) {
        if (hasFocus) {
            // A tag that is null, not a String, or not a number (such as "x") throws. The
            // exception is printed and currentIndex is left unchanged.
            try {
                liveFragment.currentIndex = Integer.parseInt((String) item.getTag());
                if (liveFragment.viewPager != null) {
                    liveFragment.viewPager.setCurrentItem(liveFragment.currentIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
