/*
 * When the tab adapter of FragmentLeftNav changes, copies its data into the left-nav adapter and
 * refocuses the nav view 500 ms later through LeftNavRefocusRunnable.
 */
package com.brivovan.wisplive.ui.frags;

import android.database.DataSetObserver;

class LeftNavDataObserver extends DataSetObserver {
	final FragmentLeftNav leftNav;
	LeftNavDataObserver(FragmentLeftNav leftNav) {
		this.leftNav = leftNav;
	}
	@Override
	public void onChanged() {
		leftNav.leftNavAdapter.setListData(leftNav.tabAdapter.getData());
		leftNav.leftNavAdapter.notifyDataSetChanged();
		leftNav.getView().postDelayed(new LeftNavRefocusRunnable(this), 500);
	}
}
