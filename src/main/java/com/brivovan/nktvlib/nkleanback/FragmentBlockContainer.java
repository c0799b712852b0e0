/*
 * Hosts SelectablePage items in a DirectionalViewPager and forwards focus search, focus changes,
 * back presses and top-view lookup to whichever page is current. The pager is created in
 * onCreateView, so setAdapter and setOriention need the view to exist. The page listener is
 * attached in onActivityCreated and updates selectedPage as pages change.
 */
package com.brivovan.nktvlib.nkleanback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.nktvlib.LayoutIds;
import com.brivovan.nktvlib.ViewIds;
import com.brivovan.ui.adapter.ItemPagerAdapter;
import com.brivovan.ui.components.DirectionalViewPager;

public class FragmentBlockContainer extends BaseBlockFragment {

    DirectionalViewPager viewPager;

    ItemPagerAdapter adapter;

    /**
     * Last page that received onSelected, kept by ContainerPageListener so it can be unselected on
     * the next change.
     */
    SelectablePage selectedPage;

    private SelectablePage getCurrentPage() {
        int item = viewPager.getCurrentItem();
        return (SelectablePage) adapter.getItem(item);
    }

    void addPageListener() {
        viewPager.addOnPageChangeListener(new ContainerPageListener(this));
    }

    // Delegates the focus search to the page currently shown.
    public View focusSearch(View focused, int direction) {
        // Assumes an adapter is set and its current item is non-null.
        SelectablePage selectablePage = (SelectablePage) adapter.getItem(viewPager.getCurrentItem());
        return selectablePage.focusSearch(focused, direction);
    }

    @Nullable
    @Override
    public View getTopView() {
        SelectablePage selectablePage = getCurrentPage();
        // Falls back to this fragment's root view when no current page exists.
        return selectablePage != null ? selectablePage.getTopView() : super.getView();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addPageListener();
    }

    @Override
    public boolean onBackPressed() {
        SelectablePage page = getCurrentPage();
        page.onBackPressed();
        // Always reports the press as unhandled, whatever the page returns.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(LayoutIds.fragment_block_container, null);
        viewPager = (DirectionalViewPager) view.findViewById(ViewIds.viewPager);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        return view;
    }

    @Override
    public void onFocus(boolean focused) {
        SelectablePage currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.onFocus(focused);
        }
    }

    public void setAdapter(ItemPagerAdapter adapter) {
        // Stored as well as set on the pager, since the listener and page lookups read this field.
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    public void setOriention(int orientation) {
        viewPager.setOrientation(orientation);
    }
}
