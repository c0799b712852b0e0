/*
 * Keeps a FragmentBlockContainer's selected page in step with its pager by unselecting the
 * previous page and selecting the newly current one.
 */
package com.brivovan.nktvlib.nkleanback;

import android.support.v4.view.ViewPager;

class ContainerPageListener implements ViewPager.OnPageChangeListener {
    final FragmentBlockContainer container;

    ContainerPageListener(FragmentBlockContainer container) {
        this.container = container;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (container.selectedPage != null) {
            container.selectedPage.onUnSelected();
        }

        // Reads the pager's current item rather than the position argument; adapter items must be
        // SelectablePage or the cast throws.
        int currentItem = container.viewPager.getCurrentItem();

        SelectablePage page = (SelectablePage) container.adapter.getItem(currentItem);
        if (page != null) {
            page.onSelected();
            container.selectedPage = page;
        }
    }
}
