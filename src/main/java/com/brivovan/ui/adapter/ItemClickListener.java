/*
 * Row click handler bound to one position: it runs the row's command, and only when that returns
 * false passes the position and tag to the adapter's itemClickListener, if one is set.
 */
package com.brivovan.ui.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    ItemClickListener(HomeListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        if (!this.owner.runCommandAt(this.position) && this.owner.itemClickListener != null) {
            this.owner.itemClickListener.onItemClick(this.position, this.owner.getTag(this.position));
        }

    }

    final HomeListAdapter owner;
    final int position;
}
