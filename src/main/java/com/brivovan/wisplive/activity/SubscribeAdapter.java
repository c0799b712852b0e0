/*
 * Renders each reminder as a SubscribeItem_ view bound to its JSONObject, reading items through
 * SubscribeActivity's adapter field.
 */
package com.brivovan.wisplive.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.ui.adapter.JsonListAdapter;
import com.brivovan.wisplive.ui.item.SubscribeItem;
import com.brivovan.wisplive.ui.item.SubscribeItem_;

class SubscribeAdapter extends JsonListAdapter {

	final SubscribeActivity activity;

	SubscribeAdapter(SubscribeActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubscribeItem item;
		if (convertView == null)
			item = SubscribeItem_.build(activity);
		else
			item = (SubscribeItem) convertView;
		// activity.adapter is set to this instance in onCreate, so the lookup returns this
		// adapter's own data; a recycled view is simply rebound to the new position.
		item.setData((JSONObject) activity.adapter.getItem(position));
		return item;
	}

}
