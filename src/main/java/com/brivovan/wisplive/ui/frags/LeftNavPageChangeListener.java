package com.brivovan.wisplive.ui.frags;

import android.support.v4.view.ViewPager;

/**
 * The nav and the pager are kept in step from the nav's side: its focus listener turns the pager
 * to the focused row. The nav's focus is locked to its top slot and moves only by its own keys,
 * so a page change leaves it where it is; selecting another slot here would turn the pager back.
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
    }
}
