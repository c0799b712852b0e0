/*
 * Block header that holds a vertical list of category tabs and keeps it in step with a ViewPager.
 * When a list item gets focus, LeftNavFocusListener moves the pager to that index, and
 * setTabAdapter and setViewPager attach observers to the tab adapter and to the pager.
 * setTabAdapter uses leftNav, so the view must be created first; the focus listener reads
 * viewPager, so setViewPager must come before any list item takes focus.
 */
package com.brivovan.wisplive.ui.frags;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.nktvlib.nkleanback.FragmentBlockHeader;
import com.brivovan.nktvlib.ui.NKTopLockVerticalList;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.adapter.ItemPagerAdapter;
import com.brivovan.wisplive.R;

public class FragmentLeftNav extends FragmentBlockHeader {
	
	NKTopLockVerticalList leftNav;
	BaseListAdapter leftNavAdapter;
	
	private void buildTabs() {
		// Makes the list focusable from the start.
		onFocus(true);
		leftNav.setFocusResId(R.drawable.item_focus);
		leftNav.setFocusShadowResId(R.drawable.item_focus);
		leftNav.getFocusedManager().setOnFocusItemListener(new LeftNavFocusListener(this));
	}
	
	@Override
	public View focusSearch(View focused, int direction) {
		View target = null;
		switch (direction) {
		case View.FOCUS_LEFT:
			// Only a move left from outside this header is redirected, to the selected item or, if
			// none is selected, to the list, through a focus request posted 50 ms later; every
			// other case returns null.
			if (!hasFocus()) {
				if (leftNav.getSelectedView()!=null) target = leftNav.getSelectedView();
				else target = leftNav;
				if (target!=null) target.postDelayed(new FocusRequestRunnable(this,target), 50);
			}
			break;
		}
		return target;
	}
	
	@Override
	public View getTopView() {
		return leftNav != null ? leftNav : super.getTopView();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_block_left_nav, null);
		leftNav = (NKTopLockVerticalList) rootView.findViewById(R.id.leftNav);
		leftNav.setGravity(Gravity.CENTER);
		leftNav.setFocusScale(1.1F, 1.1F);
		
		buildTabs();
		return rootView;
	}
	
	@Override
	public void onFocus(boolean focus) {
		leftNav.setFocusable(focus);
	}
	
	@Override
	public void setTabAdapter(ItemPagerAdapter adapter) {
		tabAdapter = adapter;
		leftNavAdapter = new GameCatAdapter(this,getActivity());
		tabAdapter.registerDataSetObserver(new LeftNavDataObserver(this));
		leftNav.setAdapter(leftNavAdapter);
	}
	
	@Override
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		this.viewPager.addOnPageChangeListener(new LeftNavPageChangeListener(this));
	}
	
}
