/*
 * Concrete subclass of SplashBgFragment that supplies its view and binds bgImage. onCreate
 * registers it on its own notifier, and onCreateView keeps the parent's view or inflates
 * splash_bg_layout. onViewCreated then notifies, and onViewChanged finds the background image and
 * calls showChannelBackground. findViewById searches only the current root view.
 */
package com.brivovan.wisplive.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivovan.wisplive.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashBgFragment_ extends SplashBgFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static SplashBgFragmentBuilder builder() {
        return new SplashBgFragmentBuilder();
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root view, so lookups return
        // null.
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This instance's notifier is swapped in so the registration lands on it, and the previous
        // one is restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = super.onCreateView(inflater, container, bundle);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.splash_bg_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bgImage = ((ImageView) hasViews.findViewById(R.id.bgImageView));
        showChannelBackground();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
