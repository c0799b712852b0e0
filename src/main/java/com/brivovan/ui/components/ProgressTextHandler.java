/*
 * Drives the dots of ProgressTextView. Each message with code 16 redraws the dots, advances
 * dotCount and wraps it at maxDots, then posts the next tick 800 ms later while rolling is true.
 */
package com.brivovan.ui.components;

import android.os.Handler;
import android.os.Message;

class ProgressTextHandler extends Handler {
    final ProgressTextView progressView;

    ProgressTextHandler(ProgressTextView view) {
        this.progressView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                progressView.updateDots();
                // Example: with maxDots 3, updateDots sees the counts 0, 1, 2, 0, and so on,
                // because the count is reset once it reaches 3.
                progressView.dotCount++;
                if (progressView.maxDots == progressView.dotCount)
                    progressView.dotCount = 0;

                if (progressView.rolling)
                    progressView.rollHandler
                            .sendEmptyMessageDelayed(
                                    16, 800L);
                break;
        }
    }
}
