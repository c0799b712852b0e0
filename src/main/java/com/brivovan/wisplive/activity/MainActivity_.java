/*
 * Subclass that binds MainActivity's views and click handlers. onCreate installs its own notifier
 * while the superclass is created, then setContentView notifies it with the window's views.
 * onViewChanged assigns the fields by id, links grid item clicks to onRecommendItemClick and
 * onCatItemClick, and then calls initAfterViews. The static intent methods return a
 * MainIntentBuilder for a Context or either kind of Fragment.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.ui.base.ViewFinder;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static MainIntentBuilder intent(Fragment fragment) {
        return new MainIntentBuilder(fragment);
    }

    public static MainIntentBuilder intent(Context context) {
        return new MainIntentBuilder(context);
    }

    public static MainIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new MainIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around init_ and super.onCreate makes the listener registration go
        // to this instance's notifier; the previous one is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore; the override below sends the view change to this instance's
        // notifier, which then calls onViewChanged.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before Eclair do not dispatch onBackPressed themselves
        if ((SdkVersionHelper.getSdkInt()<android.os.Build.VERSION_CODES.ECLAIR)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload wraps the decor view in a ViewFinder, so lookups search the
        // whole window.
        onViewChangedNotifier_.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id; click listeners are attached only to
        // grids that were found.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.viewPager));
        recommendGridView = ((NKGridView) hasViews.findViewById(R.id.recommendGridView));
        titleLayout = ((LiveTitleLayout) hasViews.findViewById(R.id.titleLayout));
        adLayout = ((LinearLayout) hasViews.findViewById(R.id.adLayout));
        catGridView = ((NKGridView) hasViews.findViewById(R.id.catGridView));
        if (recommendGridView!= null) {
            recommendGridView.setOnItemClickListener(new OnItemClickListener() {


                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MainActivity_.this.onRecommendItemClick(position);
                }

            }
            );
        }
        if (catGridView!= null) {
            catGridView.setOnItemClickListener(new OnItemClickListener() {


                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MainActivity_.this.onCatItemClick(position);
                }

            }
            );
        }
        // Runs last, so MainActivity's setup sees every field already assigned.
        initAfterViews();
    }

}
