/*
 * Builds the header's tabs on the adapter's first onChanged and ignores every later notification,
 * using tabsBuilt as the guard.
 */
package com.brivovan.nktvlib.nkleanback;

import android.database.DataSetObserver;

class HeaderDataObserver extends DataSetObserver {
    final FragmentBlockHeader header;

    HeaderDataObserver(FragmentBlockHeader header) {
        this.header = header;
    }

    public void onChanged() {
        if (!header.tabsBuilt) {
            header.buildTabs();
            header.tabsBuilt = true;
        }

    }
}
