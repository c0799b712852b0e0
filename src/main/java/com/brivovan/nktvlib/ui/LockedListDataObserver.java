/*
 * Refreshes the list's views on the first data change, then sets pending, so later changes are
 * ignored while pending stays true.
 */
package com.brivovan.nktvlib.ui;

import android.database.DataSetObserver;

class LockedListDataObserver extends DataSetObserver {
	
	final NKLeftLockHorizontalList list;
	
	LockedListDataObserver(NKLeftLockHorizontalList list) {
		this.list = list;
	}

	@Override
    public void onChanged() {
        if(!list.pending) {
        	list.refreshViews();
        	list.pending = true;
        }
    }
}
