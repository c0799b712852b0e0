/*
 * Keeps the pager on the focused tab: each item selection in the left list moves FragmentLeftNav's
 * ViewPager to the list's focus index.
 */
package com.brivovan.wisplive.ui.frags;

import android.view.View;

import com.brivovan.nktvlib.ui.ItemSelectedListener;

class LeftNavFocusListener implements ItemSelectedListener {
	final FragmentLeftNav nav;
	
	LeftNavFocusListener(FragmentLeftNav navigation) {
		this.nav = navigation;
	}
	
	@Override
	public void onItemSelected(View v, boolean hasFocus) {
		int index = nav.leftNav.getFocusIndex();
		nav.viewPager.setCurrentItem(index);
	}
}
