/*
 * Answers a selector's query for any row with the stored "alarm" preference, which reads false
 * until set, ignoring the row's position and data.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.ui.adapter.SelectorQuery;
import com.brivovan.utils.PreferenceHelper;

class AlarmQueryListener implements SelectorQuery {
    final SettingActivity activity;

    AlarmQueryListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean querySelect(int position, String data) {
        return PreferenceHelper.shareInstance().getBoolean("alarm", false);
    }
}
