/*
 * Subclass that does the wiring GameActivity's annotations ask for. It copies intent extras into
 * fields, binds views after the layout is set, attaches the item click listener and then calls
 * initViews. onCreate installs its own notifier while super.onCreate runs, restores the previous
 * one, then sets the layout. Setting the layout fires onViewChanged, which finds the title and the
 * grid by id. The static intent methods return a GameIntentBuilder for a context or for either
 * kind of fragment.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.ui.base.ViewFinder;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;

public final class GameActivity_ extends GameActivity
  implements org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

  /**
   * Each key is read only if present, so a missing extra keeps its field default (0 for
   * protocolType, null for the strings). Runs at creation and again whenever setIntent replaces
   * the intent.
   */
  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("title")) {
        this.title = extras_.getString("title");
      }
      if (extras_.containsKey("requestUrl")) {
        this.requestUrl = extras_.getString("requestUrl");
      }
      if (extras_.containsKey("protocolType")) {
        this.protocolType = extras_.getInt("protocolType");
      }
    }
  }

  private void setupListenerAndExtras(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }

  public static GameIntentBuilder intent(Fragment fragment) {
    return new GameIntentBuilder(fragment);
  }

  public static GameIntentBuilder intent(Context context) {
    return new GameIntentBuilder(context);
  }

  public static GameIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
    return new GameIntentBuilder(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // While this notifier is current, the listener registered during setup attaches to this
    // activity's own notifier. Afterwards the previous notifier is put back.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    setupListenerAndExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so the views and initViews exist only once this layout is set.
    setContentView(R.layout.activity_game);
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
    // Before API level 5 the platform does not call onBackPressed for the back key, so it is
    // called here on the first press, ignoring repeats.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews view) {
    this.gridView = ((NKGridView) view.findViewById(R.id.gridView));
    this.titleLayout = ((LiveTitleLayout) view.findViewById(R.id.titleLayout));
    // The listener is attached only when the grid is found in the layout. initViews runs either
    // way.
    if (gridView != null) {
      gridView.setOnItemClickListener(new GameItemClickListener(this));
    }
    initViews();
  }
}
