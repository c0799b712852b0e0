/*
 * List adapter that keeps a separate groups list beside the item list. A row counts as a group
 * when its item is a GroupItem, while getGroupItem indexes the groups list, not the items.
 */
package com.brivovan.ui.adapter;

import android.content.Context;

import com.brivovan.crawler.Model;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedListAdapter extends BaseListAdapter {
    public GroupedListAdapter(Context context) {
        super(context);
    }

    public Object getGroupItem(int position) {
        return this.groups.get(position);
    }

    public boolean isGroup(int position) {
        return this.getItem(position) instanceof GroupItem;
    }

    public void setGroupKey(List<Model> keys) {
        this.groups.clear();
        this.groups.addAll(keys);
    }

    protected List<Model> groups = new ArrayList();
}
