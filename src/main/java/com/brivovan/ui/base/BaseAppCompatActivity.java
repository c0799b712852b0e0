/*
 * AppCompat base activity that sets up a ResultHandler with itself as the PageCallback and caches
 * the support FragmentManager. It keeps a loading flag that the EventBus strings "active" and
 * "inactive" switch on and off. It reports pause and resume to Baidu StatService and tells
 * ActivityState the screen went inactive after a back press. Subclasses may call startLoading and
 * stopLoading directly or rely on the events.
 */
package com.brivovan.ui.base;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.brivovan.cache.ActivityState;
import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.PageCallback;
import com.brivovan.crawler.ResultHandler;

import de.greenrobot.event.EventBus;

public class BaseAppCompatActivity extends AppCompatActivity implements PageCallback {

    protected ResultHandler helper;
    protected FragmentManager fragmentManager;
    protected boolean loading;

    protected void startLoading() {
        loading = true;
    }

    protected void stopLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityState.inActive();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new ResultHandler(this);
        fragmentManager = getSupportFragmentManager();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * EventBus calls this for every String posted while the activity is registered; values other
     * than "active" and "inactive" are ignored.
     */
    public void onEvent(String custom) {
        if ("active".equals(custom)) {
            startLoading();
        } else if ("inactive".equals(custom)) {
            stopLoading();
        }
    }

    @Override
    public void onFailed(BasePage page) {

    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Needed because onResume follows onCreate while the activity is still registered, and
        // EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatService.onResume(this);
        super.onResume();
    }

    @Override
    public void onSucced(BasePage page) {

    }

    public void withActivityAnim() {
    }
}
