package com.brivovan.nktvlib.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same shape as ItemSelectedCallback, used by the list views.
 */
public interface ListItemSelectedCallback {
    /**
     * Callback method to be invoked when an item in this view has been
     * selected.
     */
    public void onItemSelected(View view, int position,
			boolean isSelected, AdapterView parent);

}
