/*
 * Handles message code 10 by calling hideWithAnim on its button group; every other code gets only
 * the base handling.
 */
package com.brivovan.ui.components;

import android.os.Handler;
import android.os.Message;

class ButtonGroupHandler extends Handler {
    final NKButtonGroup buttonGroup;

    ButtonGroupHandler(NKButtonGroup buttonGroup) {
        this.buttonGroup = buttonGroup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10:
                buttonGroup.hideWithAnim();
                break;
        }
    }
}
