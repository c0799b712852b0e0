/*
 * Completes RecommendItem by inflating item_live_recommend into it once, binding imageView to
 * imageView, titleView to topText and descView to bottomText. Construction registers the instance
 * with its own OnViewChangedNotifier. onFinishInflate inflates the children and then notifies, so
 * onViewChanged can find them by id. The build methods construct and finish inflation in one step,
 * returning a view ready for setData. A view inflated from XML gets onFinishInflate from the
 * framework instead.
 */
package com.brivovan.wisplive.ui.item;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivovan.ui.components.roundedimageview.RoundedImageView;
import com.brivovan.wisplive.R;

public final class RecommendItem_ extends RecommendItem implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public RecommendItem_(Context context) {
        super(context);
        init_();
    }

    public RecommendItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecommendItem_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        // Registration must happen while this view's notifier is the current one. It is therefore
        // swapped in for that call, and the previous notifier is restored right after.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecommendItem build(Context context) {
        RecommendItem_ instance = new RecommendItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendItem build(Context context, AttributeSet attrs) {
        RecommendItem_ instance = new RecommendItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendItem build(Context context, AttributeSet attrs, int defStyle) {
        RecommendItem_ instance = new RecommendItem_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops the layout from being inflated into this view more than once when
        // onFinishInflate is called again.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.item_live_recommend, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        descView = ((TextView) hasViews.findViewById(R.id.bottomText));
        imageView = ((RoundedImageView) hasViews.findViewById(R.id.imageView));
        titleView = ((TextView) hasViews.findViewById(R.id.topText));
    }

}
