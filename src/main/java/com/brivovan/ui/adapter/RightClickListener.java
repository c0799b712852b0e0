/*
 * Right-icon click handler bound to one position: it flips the icon's selected state, then passes
 * the position and tag to itemClickListener if one is set, without running the row's command.
 */
package com.brivovan.ui.adapter;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    RightClickListener(HomeListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        if (this.owner.itemClickListener != null) {
            this.owner.itemClickListener.onItemClick(this.position, this.owner.getTag(this.position));
        }

    }

    final HomeListAdapter owner;
    final int position;
}
