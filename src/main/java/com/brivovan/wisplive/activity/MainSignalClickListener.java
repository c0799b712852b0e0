/*
 * Forwards item taps on its list to MainActivity_.onRecommendItemClick with just the position; the
 * parent view, tapped view and row id are discarded.
 */
package com.brivovan.wisplive.activity;

import android.view.View;
import android.widget.AdapterView;

class MainSignalClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MainActivity_ activity;

    MainSignalClickListener(MainActivity_ act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onRecommendItemClick(position);
    }
}
