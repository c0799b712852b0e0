/*
 * Passes each item tap on its list to GameActivity_.onItemClick with only the position; the parent
 * view, tapped view and row id are ignored.
 */
package com.brivovan.wisplive.activity;

import android.view.View;
import android.widget.AdapterView;

class GameItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final GameActivity_ activity;

    GameItemClickListener(GameActivity_ act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClick(position);
    }
}
