/*
 * Receives the clicked view, as ButtonGroupClickListener passes it on.
 */
package com.brivovan.ui.components;

import android.view.View;

public interface ItemClickListener {
    void OnItemClick(View view);
}
