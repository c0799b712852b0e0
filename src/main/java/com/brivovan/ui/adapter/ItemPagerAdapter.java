/*
 * Fragment pager adapter over an ArrayList of Model items, leaving fragment creation to
 * subclasses. Only clear notifies the pager.
 */
package com.brivovan.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brivovan.crawler.Model;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemPagerAdapter extends FragmentStatePagerAdapter {
    public ItemPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addItem(Model model) {
        this.items.add(model);
    }

    public void addItems(List list) {
        if (list != null) {
            this.items.addAll(list);
        }
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public List getData() {
        // Returns the backing list itself, so changes made through it alter the pager's data
        // without notifying.
        return this.items;
    }

    public Model getModel(int index) {
        // Null for an index at or past the end.
        return index < this.getCount() ? this.items.get(index) : null;
    }

    public void removeItem(Model model) {
        this.items.remove(model);
    }

    public void setListData(List list) {
        this.items.clear();
        // Unlike addItems, there is no null check here: a null list makes ArrayList.addAll throw
        // NullPointerException after the old items are cleared.
        this.items.addAll(list);
    }

    private List<Model> items = new ArrayList();
}
