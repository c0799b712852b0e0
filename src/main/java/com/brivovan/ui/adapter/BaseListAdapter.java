/*
 * Base list adapter over an ArrayList of Model items, leaving getView to subclasses. Only clear
 * calls notifyDataSetChanged; after the add, remove and set methods the caller must notify the
 * list itself.
 */
package com.brivovan.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.brivovan.crawler.Model;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
    public BaseListAdapter(Context context) {
        this.context = context;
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

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so they change when items shift.
        return (long) position;
    }

    public Model getModel(int index) {
        // Returns null for an index at or past the end; a negative index still throws from
        // ArrayList.get.
        return index < this.getCount() ? this.items.get(index) : null;
    }

    public void removeItem(Model model) {
        this.items.remove(model);
    }

    public void setListData(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }

    }

    protected Context context;
    private List<Model> items = new ArrayList();
}
