/*
 * Completes SubscribeItem by inflating item_live_competition into it once and binding clockView,
 * timeView and nameView to the clockView, timeText and topText ids. It also routes clock clicks to
 * onDeleteClick. Construction registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the children and then notifies, which runs onViewChanged. The build
 * methods run construction and onFinishInflate together, so setData can be called on the returned
 * row straight away.
 */
package com.brivovan.wisplive.ui.item;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovan.wisplive.R;

public final class SubscribeItem_ extends SubscribeItem implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public SubscribeItem_(Context context) {
        super(context);
        init_();
    }

    public SubscribeItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SubscribeItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // This view's notifier is made the current one only for the registration call, so the
        // listener is bound to onViewChangedNotifier_. The previous notifier is restored
        // afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SubscribeItem build(Context context) {
        SubscribeItem_ instance = new SubscribeItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SubscribeItem build(Context context, AttributeSet attrs) {
        SubscribeItem_ instance = new SubscribeItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SubscribeItem build(Context context, AttributeSet attrs, int defStyle) {
        SubscribeItem_ instance = new SubscribeItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates. Later calls go straight to the superclass.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.item_live_competition, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        clockView = ((ImageView) hasViews.findViewById(R.id.clockView));
        timeView = ((TextView) hasViews.findViewById(R.id.timeText));
        nameView = ((TextView) hasViews.findViewById(R.id.topText));
        // Without a clockView in the layout there is nothing to click, so no listener is set.
        if (clockView!= null) {
            clockView.setOnClickListener(new SubscribeClickListener(this));
        }
    }

}
