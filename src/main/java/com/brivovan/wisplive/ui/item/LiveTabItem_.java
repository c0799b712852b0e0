/*
 * Completes LiveTabItem by inflating item_live_tab into it on the first onFinishInflate, binding
 * weekView to topText and dateView to bottomText. Construction registers the instance with its own
 * OnViewChangedNotifier, after the superclass constructor has already run initFocusable.
 * onFinishInflate inflates the children first and then notifies, which runs onViewChanged to look
 * them up. The build methods run construction and onFinishInflate together, so setData can be
 * called on the result.
 */
package com.brivovan.wisplive.ui.item;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivovan.wisplive.R;

public final class LiveTabItem_ extends LiveTabItem implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public LiveTabItem_(Context context) {
        super(context);
        init_();
    }

    public LiveTabItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LiveTabItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // The current notifier is swapped for this view's own just for the registration call and
        // then restored, so the listener is tied to onViewChangedNotifier_.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LiveTabItem build(Context context) {
        LiveTabItem_ instance = new LiveTabItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveTabItem build(Context context, AttributeSet attrs) {
        LiveTabItem_ instance = new LiveTabItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveTabItem build(Context context, AttributeSet attrs, int defStyle) {
        LiveTabItem_ instance = new LiveTabItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs once per instance, and the flag stays set for every later call.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.item_live_tab, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        dateView = ((TextView) hasViews.findViewById(R.id.bottomText));
        weekView = ((TextView) hasViews.findViewById(R.id.topText));
    }

}
