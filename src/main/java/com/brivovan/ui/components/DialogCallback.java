/*
 * Receives the user's choice from the dialog's positive or negative button.
 */
package com.brivovan.ui.components;

public interface DialogCallback {
    void onPositive();

    void onNegative();
}
