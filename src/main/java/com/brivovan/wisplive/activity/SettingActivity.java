/*
 * Shows the settings screen as a scroll list whose rows come from the R.string.setting_list
 * config, with row clicks handled by AlarmSwitchListener and right-side selector queries by
 * AlarmQueryListener, both bound to this activity.
 */
package com.brivovan.wisplive.activity;

import android.os.Bundle;

import com.brivovan.nktvlib.ui.NKScrollListView;
import com.brivovan.ui.adapter.HomeListAdapter;
import com.brivovan.wisplive.R;

public class SettingActivity extends LiveBaseFragmentActivity {

	private NKScrollListView listView;
	private HomeListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		listView = (NKScrollListView) findViewById(R.id.list);
		adapter = new HomeListAdapter(this);
		listView.setAdapter(adapter);
		adapter.setUiConfig(R.string.setting_list);
		adapter.setOnItemClickListener(new AlarmSwitchListener(this));
		adapter.setRightSelectorQuery(new AlarmQueryListener(this));
	}

}
