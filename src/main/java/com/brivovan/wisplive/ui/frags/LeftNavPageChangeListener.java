package com.brivovan.wisplive.ui.frags;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

/**
 * Keeps the left nav in step with the pager. The nav's focus is locked to its top slot and moves
 * by its own UP and DOWN keys, so a page change made elsewhere, one page at a time, steps the nav
 * with the same key; a change the nav made itself finds it already there.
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
        int focus = leftNav.leftNav.getFocusIndex();
        if (position != focus) {
            int key = position > focus ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP;
            leftNav.leftNav.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
    }
}
