/*
 * Subclass of GameCatGridItem that inflates R.layout.item_game_cat_grid into itself and binds
 * title and icon. The base constructor runs setupFocus first, then init_ registers the instance
 * with its own OnViewChangedNotifier. onFinishInflate inflates once and fires the notifier, which
 * calls onViewChanged to resolve the views. Each build method constructs an instance and calls
 * onFinishInflate so the fields are set before it is returned.
 */
package com.brivovan.wisplive.ui.item;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivovan.ui.components.NKCircleImageView;
import com.brivovan.wisplive.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameCatGridItem_ extends GameCatGridItem implements OnViewChangedListener {

    /**
     * Stops a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public GameCatGridItem_(Context context) {
        super(context);
        init_();
    }

    public GameCatGridItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GameCatGridItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration and restores the previous
        // one, so this listener is bound to its own notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static GameCatGridItem build(Context context) {
        GameCatGridItem_ instance = new GameCatGridItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static GameCatGridItem build(Context context, AttributeSet attrs) {
        GameCatGridItem_ instance = new GameCatGridItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GameCatGridItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        GameCatGridItem_ instance = new GameCatGridItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            // The inflated children are attached directly under this RelativeLayout.
            inflate(getContext(), R.layout.item_game_cat_grid, this);
            viewNotifier.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup uses the view ids textView for title and imageView for icon, which do not
        // match the field names.
        title = (TextView) hasViews.findViewById(R.id.textView);
        icon = (NKCircleImageView) hasViews.findViewById(R.id.imageView);
    }
}
