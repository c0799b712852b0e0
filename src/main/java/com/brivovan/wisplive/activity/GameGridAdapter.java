/*
 * Fills the GameActivity grid with GameCatGridItem_ cells, each bound to its list entry as a Model
 * through DataReceiver.
 */
package com.brivovan.wisplive.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.crawler.Model;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.wisplive.ui.item.GameCatGridItem_;

class GameGridAdapter extends BaseListAdapter {

    final GameActivity activity;

    GameGridAdapter(GameActivity act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataReceiver item;
        // Only a null convertView builds a new cell; a recycled one is cast back to DataReceiver
        // and given the new position's Model, so it must come from this adapter.
        if (convertView == null)
            item = GameCatGridItem_.build(context);
        else
            item = (DataReceiver) convertView;
        item.setData((Model) getItem(position));
        return (View) item;
    }

}
