/*
 * Passes a click on any view it is attached to on to the button group's item click listener, and
 * does nothing while that listener is null.
 */
package com.brivovan.ui.components;

import android.view.View;

class ButtonGroupClickListener implements View.OnClickListener {
    final NKButtonGroup buttonGroup;

    ButtonGroupClickListener(NKButtonGroup buttonGroup) {
        this.buttonGroup = buttonGroup;
    }

    @Override
    public void onClick(View view) {
        if (buttonGroup.itemClickListener != null) {
            buttonGroup.itemClickListener.OnItemClick(view);
        }
    }
}
