/*
 * Keeps LiveFragment's tab row in step with its view pager. When a page is selected, it becomes
 * currentIndex and the matching tab is marked selected; scroll callbacks are ignored.
 */
package com.brivovan.wisplive.ui.frags;

import android.support.v4.view.ViewPager;

class LivePageChangeListener  implements ViewPager.OnPageChangeListener {
    final LiveFragment liveFragment;
    LivePageChangeListener(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A page index at or beyond the number of tab child views is not mirrored, and
        // currentIndex keeps its old value.
        if (position < liveFragment.tabLayout.getChildCount()) {
            liveFragment.currentIndex = position;
            liveFragment.tabLayout.setSelectedViewIndex(liveFragment.currentIndex);
        }
    }
}
