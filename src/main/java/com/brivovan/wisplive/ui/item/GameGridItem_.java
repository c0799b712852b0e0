/*
 * Extends GameGridItem so that it inflates R.layout.item_game_grid into itself once and then fills
 * the icon and title fields from that layout. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate then inflates the children and fires that notifier, which
 * calls onViewChanged to look the views up by id. The static build methods run construction and
 * onFinishInflate together, so a view created in code is complete before use. A view inflated from
 * XML gets onFinishInflate from the framework instead.
 */
package com.brivovan.wisplive.ui.item;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivovan.ui.components.roundedimageview.RoundedImageView;
import com.brivovan.wisplive.R;

public final class GameGridItem_ extends GameGridItem implements org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so that later calls do not add the layout's children a
     * second time.
     */
    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public GameGridItem_(Context context) {
        super(context);
        init_();
    }

    public GameGridItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GameGridItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // The static current notifier is swapped for this instance's own, the listener is
        // registered on it, and the previous one is put back. Registration therefore lands on
        // onViewChangedNotifier_ without replacing whatever notifier was current before.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static GameGridItem build(Context context) {
        GameGridItem_ instance = new GameGridItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static GameGridItem build(Context context, AttributeSet attrs) {
        GameGridItem_ instance = new GameGridItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GameGridItem build(Context context, AttributeSet attrs, int defStyle) {
        GameGridItem_ instance = new GameGridItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            // Inflation must come before the notification, because onViewChanged finds the
            // children by id and they have to be attached to this view already.
            inflate(getContext(), R.layout.item_game_grid, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        icon = ((RoundedImageView) hasViews.findViewById(R.id.imageView));
        title = ((TextView) hasViews.findViewById(R.id.textView));
    }

}
