/*
 * Grid adapter that gets its views from ItemFactory, using the fragment's protocolType, and fills
 * them through DataReceiver.setData. A recycled convertView is cast straight to DataReceiver and
 * refilled, so every view it returns must be both a View and a DataReceiver.
 */
package com.brivovan.wisplive.ui.frags;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.crawler.Model;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.wisplive.ui.item.ItemFactory;

class CompetitionPagerAdapter extends BaseListAdapter {
	
	CompetitionPagerAdapter(CompetitionFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
	
	final CompetitionFragment fragment;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DataReceiver reader;
		if (convertView == null) {
			reader = ItemFactory.getInstance().createItem(fragment.protocolType, context);
		} else {
			reader = (DataReceiver) convertView;
		}
		reader.setData((Model) getItem(position));
		return (View) reader;
	}
}
