/*
 * Used by AppDialog.showDialog. It cancels the dialog first and then calls onNegative, which is
 * the reverse of the order in DialogNegativeListener.
 */
package com.brivovan.ui.components;

import android.content.DialogInterface;

final class NegativeClickListener implements android.content.DialogInterface.OnClickListener {
    final DialogCallback callback;

    NegativeClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onNegative();
    }
}
