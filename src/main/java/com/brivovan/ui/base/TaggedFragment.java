/*
 * Fragment base that holds a string tag and a BaseAdapter handed in from outside, plus an empty
 * willAppear hook for subclasses. This class itself reads neither field.
 */
package com.brivovan.ui.base;

import android.support.v4.app.Fragment;
import android.widget.BaseAdapter;

public class TaggedFragment extends Fragment {

    private String showTag;
    protected BaseAdapter adapter;

    public String getShowTag() {
        return showTag;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public void willAppear() {
    }
}
