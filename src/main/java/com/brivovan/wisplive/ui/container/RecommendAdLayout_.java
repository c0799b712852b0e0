/*
 * Concrete subclass of RecommendAdLayout that inflates exit_ad_layout into itself and binds the
 * annotated fields. Each constructor registers the instance on its own OnViewChangedNotifier.
 * onFinishInflate inflates and then notifies, which runs onViewChanged to look up the three views
 * by id and call initViews. The build factories serve instances made in code, since they call
 * onFinishInflate themselves.
 */
package com.brivovan.wisplive.ui.container;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivovan.ui.components.NKNetworkImageView;
import com.brivovan.wisplive.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendAdLayout_ extends RecommendAdLayout
    implements OnViewChangedListener {

    /**
     * Ensures the layout's children are added only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendAdLayout_(Context context) {
        super(context);
        init_();
    }

    public RecommendAdLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecommendAdLayout_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    private void init_() {
        // registerOnViewChangedListener adds to the current static notifier, so this instance's
        // notifier is swapped in for the call and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static RecommendAdLayout build(Context context) {
        RecommendAdLayout_ instance = new RecommendAdLayout_(context);
        // An instance made with new isn't inflated from XML, so nothing else calls
        // onFinishInflate; this call adds the children and binds the fields.
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendAdLayout build(Context context, AttributeSet attrs) {
        RecommendAdLayout_ instance = new RecommendAdLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecommendAdLayout build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecommendAdLayout_ instance = new RecommendAdLayout_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.exit_ad_layout, this);
            onViewChangedNotifier_.notifyViewChanged(new ViewFinder(this));
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids differ from field names: qrcodeImageView, imageView and textView fill qrCodeView,
        // imageView and descText.
        qrCodeView = ((NKNetworkImageView) hasViews.findViewById(R.id.qrcodeImageView));
        imageView = ((NKNetworkImageView) hasViews.findViewById(R.id.imageView));
        descText = ((TextView) hasViews.findViewById(R.id.textView));
        initViews();
    }
}
