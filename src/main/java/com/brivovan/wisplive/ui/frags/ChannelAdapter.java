/*
 * Backs the game grid: each cell is a DataReceiver view that ItemFactory makes for the owning
 * fragment's protocolType, then fills with the Model at that position.
 */
package com.brivovan.wisplive.ui.frags;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.crawler.Model;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.wisplive.ui.item.ItemFactory;

class ChannelAdapter extends BaseListAdapter {
    final GameListFragment gameFragment;
    ChannelAdapter(GameListFragment gameFragment, Context context) {
        super(context);
        this.gameFragment = gameFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DataReceiver item;
        // A recycled convertView is cast straight back to DataReceiver, so every view this adapter
        // hands out must implement it. protocolType is read only when a new cell is made.
        if (convertView == null)
            item = ItemFactory.getInstance().createItem(
                    gameFragment.protocolType, context);
        else
            item = (DataReceiver) convertView;
        item.setData((Model) getItem(position));
        return (View) item;
    }
}
