/*
 * Turns a click on the dialog's negative button into a call to the builder's negativeListener with
 * BUTTON_NEGATIVE. The listener is read at click time, so it must not be null then.
 */
package com.brivovan.ui.components;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final AppDialog dialog;

    NegativeButtonClickListener(DialogBuilder builder, AppDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
