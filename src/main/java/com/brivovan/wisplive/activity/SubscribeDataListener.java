/*
 * Reloads the subscribe list from ReminderManager whenever a change is reported, replacing the
 * adapter's whole data array and then asking the list to redraw.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.cache.DataChangedListener;
import com.brivovan.wisplive.reminder.ReminderManager;

class SubscribeDataListener implements DataChangedListener {

	final SubscribeActivity activity;

	SubscribeDataListener(SubscribeActivity act) {
		activity = act;
	}

	@Override
	public void dataChanged() {
		activity.adapter.setDataArray(ReminderManager.getInstance().getItems());
		activity.adapter.notifyDataSetChanged();
	}
}
