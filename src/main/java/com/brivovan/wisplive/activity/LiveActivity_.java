/*
 * Subclass that carries out LiveActivity's annotations. It copies the four intent extras into
 * fields, finds the title view and the LiveFragment once the layout is set, and then calls
 * initViews. onCreate swaps in its own notifier while super.onCreate runs, puts the previous
 * notifier back, then sets the layout, which triggers onViewChanged. The static intent methods
 * return a LiveIntentBuilder for a context, a platform fragment or a support fragment.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;
import com.brivovan.wisplive.ui.frags.LiveFragment;

public final class LiveActivity_ extends LiveActivity
  implements org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * Looks the id up in the support fragment manager and returns null when no fragment has that id.
   */
  private Fragment findFragment(int id) {
    return getSupportFragmentManager().findFragmentById(id);
  }

  /**
   * An absent key leaves its field unchanged. For example, with no protocolType extra the field
   * stays 0, and showLiveList then applies its three-item default.
   */
  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("htmlTag")) {
        this.htmlTag = extras_.getString("htmlTag");
      }
      if (extras_.containsKey("protocolType")) {
        this.protocolType = extras_.getInt("protocolType");
      }
      if (extras_.containsKey("requestUrl")) {
        this.requestUrl = extras_.getString("requestUrl");
      }
      if (extras_.containsKey("title")) {
        this.title = extras_.getString("title");
      }
    }
  }

  private void setupListenerAndExtras(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }

  public static LiveIntentBuilder intent(android.app.Fragment fragment) {
    return new LiveIntentBuilder(fragment);
  }

  public static LiveIntentBuilder intent(Context context) {
    return new LiveIntentBuilder(context);
  }

  public static LiveIntentBuilder intent(Fragment fragment) {
    return new LiveIntentBuilder(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    setupListenerAndExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored. This activity's notifier still
    // receives the change because each setContentView notifies it directly.
    setContentView(R.layout.activity_live);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(new ViewFinder(getWindow().getDecorView()));
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below API level 5 the back key has no onBackPressed callback, so the first non-repeated
    // press calls it here. super.onKeyDown still runs afterwards.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews view) {
    this.titleLayout = ((LiveTitleLayout) view.findViewById(R.id.titleLayout));
    this.fragment = ((LiveFragment) findFragment(R.id.fragmentMain));
    initViews();
  }
}
