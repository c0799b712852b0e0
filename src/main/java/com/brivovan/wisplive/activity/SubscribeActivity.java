/*
 * Lists the reminders held by ReminderManager and keeps the list in step while the activity is
 * running: onCreate loads the current items and registers a SubscribeDataListener, onStop clears
 * it, and onRestart registers a fresh one and reloads at once.
 */
package com.brivovan.wisplive.activity;

import android.os.Bundle;

import com.brivovan.nktvlib.ui.NKScrollListView;
import com.brivovan.ui.adapter.JsonListAdapter;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.reminder.ReminderManager;

public class SubscribeActivity extends LiveBaseFragmentActivity {

	private NKScrollListView listView;
	JsonListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe);
		listView = (NKScrollListView) findViewById(R.id.list);
		adapter = new SubscribeAdapter(this, this);
		listView.setAdapter(adapter);
		// With no reminders the adapter is left empty and only a toast saying there are no booked
		// programmes appears; later changes still reach the list through the listener registered
		// below.
		if (ReminderManager.getInstance().getItems().size() > 0) {
			adapter.setDataArray(ReminderManager.getInstance().getItems());
			adapter.notifyDataSetChanged();
		} else {
			showToast("暂无预约节目");
		}
		ReminderManager.getInstance().setDataChangedListenter(
				new SubscribeDataListener(this));
	}

	/**
	 * Coming back after a stop registers again and shows the reminders as they are now.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		SubscribeDataListener listener = new SubscribeDataListener(this);
		ReminderManager.getInstance().setDataChangedListenter(listener);
		// Calling dataChanged directly is needed because changes made while stopped were never
		// delivered, the listener having been cleared in onStop.
		listener.dataChanged();
	}

	@Override
	protected void onStop() {
		// Clearing here and setting again in onRestart pairs the two calls across every stop and
		// restart, so no stale listener keeps updating this adapter while it is stopped.
		ReminderManager.getInstance().setDataChangedListenter(null);
		super.onStop();
	}

}
