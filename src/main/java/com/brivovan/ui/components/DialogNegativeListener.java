/*
 * Dialog click listener installed by DialogBuilder.callback. It calls the callback's onNegative
 * first and then cancels the dialog, so the callback runs while the dialog is still showing.
 */
package com.brivovan.ui.components;

import android.content.DialogInterface;

class DialogNegativeListener implements android.content.DialogInterface.OnClickListener {
    final DialogBuilder builder;
    final DialogCallback callback;

    DialogNegativeListener(DialogBuilder builder, DialogCallback callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onNegative();
        dialog.cancel();
    }
}
