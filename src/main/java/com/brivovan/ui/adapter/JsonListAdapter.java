/*
 * Base adapter over a fastjson JSONArray of rows, created empty in the constructor and shared with
 * subclasses through jsonData. Rows can be added, removed, replaced from an array or loaded from
 * an asset file; only reset calls notifyDataSetChanged, so other changes need the caller to
 * notify.
 */
package com.brivovan.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.brivovan.utils.FileUtils;

public abstract class JsonListAdapter extends BaseAdapter {
    public JsonListAdapter(Context context) {
        this.context = context;
        this.jsonData = new JSONArray();
    }

    public void addObject(Object obj) {
        this.jsonData.add(obj);
    }

    public int getCount() {
        return this.jsonData != null ? this.jsonData.size() : 0;
    }

    public Object getItem(int position) {
        Object model = null;

        try {
            model = this.jsonData.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return model;
    }

    public long getItemId(int position) {
        long id = 0L;

        try {
            // getIntValue yields 0 when the row has no id, so all such rows report id 0.
            id = (long) this.jsonData.getJSONObject(position).getIntValue("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }

    public void removeAt(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (position >= 0 && position < this.jsonData.size()) {
            this.jsonData.remove(position);
        }

    }

    public void reset() {
        this.jsonData.clear();
        this.notifyDataSetChanged();
    }

    public void setDataArray(JSONArray array) {
        // jsonData keeps its own instance and takes the array's elements.
        this.jsonData.clear();
        this.jsonData.addAll(array);
    }

    public void setDataFromAssets(String fileName) {
        try {
            String content = FileUtils.readFromAssert(this.context, fileName);
            // parseArray runs before setDataArray, so a parse failure leaves the current data in
            // place. Null or empty content changes nothing.
            JSONArray array = JSON.parseArray(content);
            if (array != null) {
                this.setDataArray(array);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String className = JsonListAdapter.class.getSimpleName();
    protected Context context;
    protected JSONArray jsonData;
}
