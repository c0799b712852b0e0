/*
 * Renders a row of focusable tab labels from a pager adapter's titles and links them with a
 * ViewPager in both directions. Focusing a tab makes HeaderFocusListener record its index in
 * selectedTab, animate it and move the pager, while HeaderPageListener records pages the pager
 * selects. Tabs are built once, on the adapter's first data-change notification, so onCreateView
 * must have created tabLayout before the adapter notifies.
 */
package com.brivovan.nktvlib.nkleanback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovan.nktvlib.LayoutIds;
import com.brivovan.nktvlib.ViewIds;
import com.brivovan.ui.adapter.ItemPagerAdapter;

public class FragmentBlockHeader extends BaseBlockFragment {

    public ItemPagerAdapter tabAdapter;
    public ViewPager viewPager;
    LinearLayout tabLayout;
    /**
     * Set by HeaderDataObserver after the first build, so later data changes leave the tabs as
     * they are.
     */
    protected boolean tabsBuilt = false;
    /**
     * Index of the last focused or selected tab; -1 means none yet.
     */
    int selectedTab = -1;
    private View.OnFocusChangeListener tabFocusListener = new HeaderFocusListener(this);

    void buildTabs() {
        tabLayout.removeAllViews();
        int count = tabAdapter.getCount();

        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(LayoutIds.item_tab, null);

            textView.setText(tabAdapter.getPageTitle(i));
            textView.setOnFocusChangeListener(tabFocusListener);
            // The index is stored as a string tag and parsed back by HeaderFocusListener.
            textView.setTag(i + "");
            textView.setFocusable(true);
            tabLayout.addView(textView);
        }
        tabLayout.requestFocus();
    }

    final void animateFocus(View focusedView, boolean onFocused) {
        // Focus grows the view to 1.3 times its size over 500 ms; losing focus animates it back to
        // 1.
        float scaleBy = onFocused ? 1.3f : 1;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(focusedView, "scaleX", scaleBy);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(focusedView, "scaleY", scaleBy);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.playTogether(animatorX, animatorY);
        set.start();
    }

    // Moving up into the header focuses the last selected tab, or the tab bar itself.
    public View focusSearch(View focused, int direction) {
        View v = null;

        switch (direction) {
            case View.FOCUS_UP:
                if (!hasFocus()) {
                    // An out-of-range or unset selectedTab, such as -1, focuses the tab bar itself
                    // instead of a tab.
                    v = selectedTab < 0 || selectedTab >= tabLayout.getChildCount() ? tabLayout : tabLayout.getChildAt(selectedTab);
                    v.requestFocus();
                }
                break;
        }

        // Null for every direction but up, and for up while the header already holds focus.
        return v;
    }

    @Override
    public View getTopView() {
        return tabLayout;
    }

    public boolean hasFocus() {
        return getView() != null && getView().hasFocus();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(LayoutIds.fragment_block_header, null);
        tabLayout = (LinearLayout) view.findViewById(ViewIds.tabLayout);
        // Runs after tabLayout is found, since onFocus dereferences it.
        onFocus(true);
        return view;
    }

    @Override
    public void onFocus(boolean focused) {
        tabLayout.setFocusable(focused);

        if (focused) {
            tabLayout.requestFocus();
        } else {
            tabLayout.clearFocus();
        }
    }

    public void setTabAdapter(ItemPagerAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
        this.tabAdapter.registerDataSetObserver(new HeaderDataObserver(this));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new HeaderPageListener(this));
    }
}
