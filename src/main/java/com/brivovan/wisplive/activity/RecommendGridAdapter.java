/*
 * Fills a MainActivity grid with RecommendItem_ cells, each bound to its list entry as a Model
 * through the DataReceiver interface.
 */
package com.brivovan.wisplive.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.crawler.Model;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.wisplive.ui.item.RecommendItem_;

class RecommendGridAdapter extends BaseListAdapter {

    final MainActivity activity;

    RecommendGridAdapter(MainActivity act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataReceiver item;
        // Only a null convertView builds a new RecommendItem_; a recycled view is cast to
        // DataReceiver and rebound, so it must be one this adapter created.
        if (convertView == null)
            item = RecommendItem_.build(context);
        else
            item = (DataReceiver) convertView;
        item.setData((Model) getItem(position));
        return (View) item;
    }

}
