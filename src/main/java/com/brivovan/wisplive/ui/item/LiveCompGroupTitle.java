/*
 * Shows the key of a GroupItem as a group heading in a list, with the title view taken from the
 * item_live_competition_title layout.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovan.crawler.Model;
import com.brivovan.ui.adapter.GroupItem;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.wisplive.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_live_competition_title)
public class LiveCompGroupTitle extends LinearLayout implements DataReceiver {
	
	@ViewById
	TextView titleView;
	
	public LiveCompGroupTitle(Context context) {
		super(context);
	}
	
	public LiveCompGroupTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A null model leaves the heading unchanged. Any non-null model must be a GroupItem, or the
	 * cast throws ClassCastException.
	 */
	@Override
	public void setData(Model model) {
		if (model != null) {
			GroupItem item = (GroupItem) model;
			titleView.setText(item.getKey());
		}
	}

}
