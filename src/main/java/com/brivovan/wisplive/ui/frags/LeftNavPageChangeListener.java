package com.brivovan.wisplive.ui.frags;

import android.support.v4.view.ViewPager;

/**
 * Keeps the left nav in step with the pager: the row of the page shown becomes the nav's
 * selection; pages beyond the nav's rows leave it unchanged.
 */
class LeftNavPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragmentLeftNav leftNav;

    LeftNavPageChangeListener(FragmentLeftNav leftNav) {
        this.leftNav = leftNav;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position < leftNav.leftNav.getChildCount()) {
            leftNav.leftNav.setSelectedViewIndex(position);
        }
    }
}
