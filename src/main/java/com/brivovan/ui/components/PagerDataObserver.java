/*
 * Makes its pager refresh through dataSetChanged when the observed data changes or is invalidated;
 * both events take the same path.
 */
package com.brivovan.ui.components;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {
    final DirectionalViewPager pager;

    PagerDataObserver(DirectionalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
