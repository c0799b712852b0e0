/*
 * Fragment with a row of tabs above a ViewPager of child pages from LivePagerAdapter. The adapter
 * is created in onCreate, before onCreateView hands it to the pager, and refreshTabs rebuilds one
 * LiveTabItem for each adapter page from that page's model. Tab focus drives the pager through
 * LiveTabSelectedListener, and the pager can't take focus, so keys stay on the tab row.
 */
package com.brivovan.wisplive.ui.frags;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.nktvlib.ui.NKLinearLayout;
import com.brivovan.ui.adapter.ItemPagerAdapter;
import com.brivovan.ui.base.TaggedFragment;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ui.item.LiveTabItem;
import com.brivovan.wisplive.ui.item.LiveTabItem_;

import java.util.HashMap;

public class LiveFragment extends TaggedFragment {
	
	NKLinearLayout tabLayout;
	protected ViewPager viewPager;
	int protocolType;
	ItemPagerAdapter pageAdapter;
	HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();
	int currentIndex = 0;
	protected boolean ready = false;
	
	final void refreshTabs() {
		tabLayout.removeAllViews();
		int c = pageAdapter.getCount();
		for (int i = 0; i < c; ++i) {
			LiveTabItem item = LiveTabItem_.build(getActivity());
			item.setData(pageAdapter.getModel(i));
			// Each tab is tagged with its page index as a string, so the first page gets "0".
			item.setTag("" + i);
			tabLayout.addView(item);
		}
		// Focus goes to the rebuilt row at once, and LiveFocusRunnable follows 10 ms later.
		tabLayout.requestFocus();
		tabLayout.postDelayed(new LiveFocusRunnable(this), 10);
	}
	
	private void initAdapter() {
		pageAdapter = new LivePagerAdapter(this, getChildFragmentManager());
		pageAdapter.registerDataSetObserver(new LiveDataObserver(this));
	}
	
	void initTabLayout() {
		tabLayout.setFrameRate(10);
		tabLayout.setFocusResId(R.drawable.item_focus_new);
		tabLayout.setFocusShadowResId(R.drawable.item_focus_new);
		tabLayout.setFocusScale(1.02F, 1.02F);
		tabLayout.getFocusedManager().setKeepSelected(true);
		tabLayout.getFocusedManager().setOnFocusItemListener(new LiveTabSelectedListener(this));
	}
	
	void initViewPager() {
		viewPager.setAdapter(pageAdapter);
		// Keeps up to two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new LivePageChangeListener(this));
		viewPager.setCurrentItem(0);
		viewPager.setFocusable(false);
		// The pager and its pages can't take focus, so key navigation stays on the tab row.
		viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}
	
	public ItemPagerAdapter getPageAdapter() {
		return pageAdapter;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAdapter();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_live, null);
		tabLayout = (NKLinearLayout) view.findViewById(R.id.tabLayout);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		initTabLayout();
		initViewPager();
		return view;
	}
	
	public void setProtocolType(int protocolType) {
		this.protocolType = protocolType;
	}
}
