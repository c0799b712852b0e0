/*
 * Copies the pager's selected page into the header's selectedTab.
 */
package com.brivovan.nktvlib.nkleanback;

import android.support.v4.view.ViewPager;

class HeaderPageListener implements ViewPager.OnPageChangeListener {
    final FragmentBlockHeader header;

    HeaderPageListener(FragmentBlockHeader header) {
        this.header = header;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int pageIndex) {
        // Pages with no matching tab, including any page selected before tabs are built, leave
        // selectedTab unchanged.
        if (pageIndex < header.tabLayout.getChildCount()) {
            header.selectedTab = pageIndex;
        }
    }
}
