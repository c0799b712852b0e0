/*
 * Acts only on LiveFragment's first data change. It builds the tabs once and sets ready, so later
 * changes do nothing here.
 */
package com.brivovan.wisplive.ui.frags;

import android.database.DataSetObserver;

class LiveDataObserver extends DataSetObserver {
    final LiveFragment liveFragment;
    LiveDataObserver(LiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void onChanged() {
        if (!liveFragment.ready) {
            liveFragment.refreshTabs();
            liveFragment.ready = true;
        }
    }
}
