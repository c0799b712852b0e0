/*
 * Completes LiveCompetitionItem by inflating item_live_competition into it once. It binds
 * nameView, timeView and clockView to the layout's topText, timeText and clockView ids, and
 * attaches the clock's click handler. A constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates and then notifies it, which runs onViewChanged.
 * The build methods do construction and onFinishInflate together, so the returned row is ready for
 * setData.
 */
package com.brivovan.wisplive.ui.item;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovan.wisplive.R;

public final class LiveCompetitionItem_ extends LiveCompetitionItem implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public LiveCompetitionItem_(Context context) {
        super(context);
        init_();
    }

    public LiveCompetitionItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LiveCompetitionItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // Registration goes to onViewChangedNotifier_ only because it is made the current notifier
        // for this call. The previous notifier is put back afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LiveCompetitionItem build(Context context) {
        LiveCompetitionItem_ instance = new LiveCompetitionItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveCompetitionItem build(Context context, AttributeSet attrs) {
        LiveCompetitionItem_ instance = new LiveCompetitionItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LiveCompetitionItem build(Context context, AttributeSet attrs, int defStyle) {
        LiveCompetitionItem_ instance = new LiveCompetitionItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Repeated calls do not inflate again, so the layout's children are added only once.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.item_live_competition, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        nameView = ((TextView) hasViews.findViewById(R.id.topText));
        timeView = ((TextView) hasViews.findViewById(R.id.timeText));
        clockView = ((ImageView) hasViews.findViewById(R.id.clockView));
        // When the layout has no clockView, the row simply gets no click handler. Otherwise clicks
        // reach toggleSubscription through LiveCompetitionClickListener.
        if (clockView!= null) {
            clockView.setOnClickListener(new LiveCompetitionClickListener(this));
        }
    }

}
