/*
 * Used by AppDialog.showDialog. It cancels the dialog first and then calls onPositive, which is
 * the reverse of the order in DialogPositiveListener.
 */
package com.brivovan.ui.components;

import android.content.DialogInterface;

final class PositiveClickListener implements android.content.DialogInterface.OnClickListener {
    final DialogCallback callback;

    PositiveClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.onPositive();
    }
}
