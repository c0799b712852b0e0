/*
 * Turns page messages into PageCallback calls on its looper thread. A message with what 0 and a
 * BasePage obj calls onSucced, what 1 calls onFailed, and anything else is dropped.
 */
package com.brivovan.crawler;

import android.os.Handler;
import android.os.Message;

/**
 * 结果处理类，用于多线程处理结果.
 */
public class ResultHandler extends Handler {

    private PageCallback listener;

    /**
     * With no listener, a 0 or 1 message carrying a page throws a NullPointerException in
     * handleMessage.
     */
    public ResultHandler() {
        super();
    }

    public ResultHandler(PageCallback listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 成功
                if (msg.obj instanceof BasePage) {
                    BasePage requestPage = (BasePage) msg.obj;
                    listener.onSucced(requestPage);
                }
                break;
            case 1:
                // 失败
                if (msg.obj instanceof BasePage) {
                    BasePage errPage = (BasePage) msg.obj;
                    listener.onFailed(errPage);
                }
                break;
        }
    }
}
