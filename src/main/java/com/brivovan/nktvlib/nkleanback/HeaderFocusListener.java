/*
 * Reacts to tab focus: records the focused tab's index, moves the pager to it when one is set, and
 * scales the tab up or back down.
 */
package com.brivovan.nktvlib.nkleanback;

import android.view.View;

class HeaderFocusListener implements View.OnFocusChangeListener {

    final FragmentBlockHeader header;

    HeaderFocusListener(FragmentBlockHeader header) {
        this.header = header;
    }

    public void onFocusChange(View focusedView, boolean onFocused) {
        // Skips all work once the header's child fragment manager is destroyed.
        if (!header.getChildFragmentManager().isDestroyed()) {
            if (onFocused) {
                header.selectedTab = Integer.parseInt((String) focusedView.getTag());
                if (header.viewPager != null)
                    header.viewPager.setCurrentItem(header.selectedTab);
            }

            header.animateFocus(focusedView, onFocused);
        }
    }
}
