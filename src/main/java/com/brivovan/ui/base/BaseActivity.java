/*
 * Base activity that builds a ResultHandler with itself as the PageCallback. It listens on the
 * default EventBus for the strings "active" and "inactive" and turns them into the onActive and
 * onInactive hooks. It is registered from onCreate until onPause and again from each onResume, so
 * events arrive only while it is resumed.
 */
package com.brivovan.ui.base;

import android.app.Activity;
import android.os.Bundle;

import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.PageCallback;
import com.brivovan.crawler.ResultHandler;

import de.greenrobot.event.EventBus;

public class BaseActivity extends Activity implements PageCallback {

    protected ResultHandler helper;
    /**
     * Always "BaseActivity", also in subclasses, because it names this class rather than
     * getClass().
     */
    protected final String logTag = BaseActivity.class.getSimpleName();

    protected void onActive() {
    }

    protected void onInactive() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ResultHandler(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEvent(String custom) {
        if ("active".equals(custom)) {
            onActive();
        } else if ("inactive".equals(custom)) {
            onInactive();
        }
    }

    @Override
    public void onFailed(BasePage page) {

    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // On first start onResume follows onCreate while still registered, and EventBus throws on
        // a second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onResume();
    }

    @Override
    public void onSucced(BasePage page) {

    }


}
