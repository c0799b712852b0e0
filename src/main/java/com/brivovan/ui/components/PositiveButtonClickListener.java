/*
 * Turns a click on the dialog's positive button into a call to the builder's positiveListener with
 * BUTTON_POSITIVE. The listener is read at click time, so it must not be null then.
 */
package com.brivovan.ui.components;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final AppDialog dialog;

    PositiveButtonClickListener(DialogBuilder builder, AppDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
