/*
 * Refills the list on data changes, then raises needsLayout; changes arriving while it stays set
 * are ignored.
 */
package com.brivovan.nktvlib.ui;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {
	final NKTopLockVerticalList list;
	
	ListDataObserver(NKTopLockVerticalList list) {
		this.list = list;
	}
	
	@Override
	public void onChanged() {
		if (!list.needsLayout) {
			list.fillItems();
			list.needsLayout = true;
		}
	}
}
