/*
 * Completes LiveCompGroupTitle by inflating item_live_competition_title into it on the first
 * onFinishInflate and binding titleView to the layout's textView. Construction registers this view
 * with its private OnViewChangedNotifier. onFinishInflate inflates and then notifies, which calls
 * onViewChanged. The two build methods construct and finish inflation in one step, so setData can
 * be called on the result straight away.
 */
package com.brivovan.wisplive.ui.item;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivovan.wisplive.R;

public final class LiveCompGroupTitle_ extends LiveCompGroupTitle implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public LiveCompGroupTitle_(Context context) {
        super(context);
        init_();
    }

    public LiveCompGroupTitle_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Swaps in this view's notifier only for the registration call and then restores the previous
     * one, so the listener is tied to onViewChangedNotifier_.
     */
    private void init_() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LiveCompGroupTitle build(Context context) {
        LiveCompGroupTitle_ instance = new LiveCompGroupTitle_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveCompGroupTitle build(Context context, AttributeSet attrs) {
        LiveCompGroupTitle_ instance = new LiveCompGroupTitle_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once, even if onFinishInflate runs again.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.item_live_competition_title, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.textView));
    }

}
