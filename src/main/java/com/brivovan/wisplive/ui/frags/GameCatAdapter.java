/*
 * Grid adapter that shows each model as a GameCatGridItem, building a new cell through
 * GameCatGridItem_.build only when no view is offered for reuse.
 */
package com.brivovan.wisplive.ui.frags;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.wisplive.ui.item.GameCatGridItem;
import com.brivovan.wisplive.ui.item.GameCatGridItem_;

class GameCatAdapter extends BaseListAdapter {
	final FragmentLeftNav leftNav;
	GameCatAdapter(FragmentLeftNav leftNav,Context context) {
		super(context);
		this.leftNav = leftNav;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameCatGridItem pg;
		// Recycled views are cast back directly, so every view this adapter returns must be a
		// GameCatGridItem.
		if (convertView == null)
			pg = GameCatGridItem_.build(context);
		else
			pg = (GameCatGridItem) convertView;
		pg.setData(getModel(position));
		return pg;
	}
}
