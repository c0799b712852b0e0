/*
 * Flips the stored "alarm" boolean preference when the clicked item's data is "alarm" in any
 * letter case; clicks on other items do nothing.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.ui.adapter.OnItemClickListener;
import com.brivovan.utils.PreferenceHelper;

class AlarmSwitchListener implements OnItemClickListener {
	final SettingActivity activity;

	AlarmSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, String data) {
		if (data.equalsIgnoreCase("alarm")) {
			boolean isValue = PreferenceHelper.shareInstance().getBoolean("alarm", false);
			// putAndCommit writes the negated value, so a preference that was never set (read as
			// false) becomes true.
			PreferenceHelper.shareInstance().putAndCommit("alarm", !isValue);
		}
	}
}
