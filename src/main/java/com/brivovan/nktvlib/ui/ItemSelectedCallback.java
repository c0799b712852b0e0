package com.brivovan.nktvlib.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Receives the item view, its adapter position, whether it is selected, and the adapter view.
 */
public interface ItemSelectedCallback {
    /**
     * Callback method to be invoked when an item in this view has been
     * selected.
     */
    public void onItemSelected(android.view.View view, int position,
			boolean isSelected, AdapterView parent);

}
