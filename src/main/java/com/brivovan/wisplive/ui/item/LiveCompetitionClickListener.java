/*
 * Forwards any click on the view it is set on to the held item's toggleSubscription, which adds or
 * removes the match reminder.
 */
package com.brivovan.wisplive.ui.item;

import android.view.View;

class LiveCompetitionClickListener
    implements View.OnClickListener
{

    final LiveCompetitionItem_ item;

    LiveCompetitionClickListener(LiveCompetitionItem_ item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.toggleSubscription();
    }
}
