/*
 * Passes any click on the view it is attached to on to the held item's onDeleteClick, which
 * removes that reminder.
 */
package com.brivovan.wisplive.ui.item;

import android.view.View;

class SubscribeClickListener
    implements View.OnClickListener
{

    final SubscribeItem_ item;

    SubscribeClickListener(SubscribeItem_ item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onDeleteClick();
    }
}
