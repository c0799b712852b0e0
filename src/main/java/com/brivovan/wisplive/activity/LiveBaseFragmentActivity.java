/*
 * Base activity for the live screens. It lays a prompt layout over the content area while loading,
 * hides it afterwards, and plays the push-left animation when finishing. startLoading adds the
 * overlay once and reuses it on later calls; stopLoading hides it. A back press also marks
 * ActivityState inactive after the normal handling.
 */
package com.brivovan.wisplive.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivovan.cache.ActivityState;
import com.brivovan.crawler.PageCallback;
import com.brivovan.ui.base.BaseFragmentActivity;
import com.brivovan.wisplive.R;

public class LiveBaseFragmentActivity extends BaseFragmentActivity implements PageCallback {
	private RelativeLayout placeholderLayout;
	/**
	 * promptShown is cleared by each startLoading and set when stopLoading hides the overlay, so a
	 * second stopLoading in a row does nothing.
	 */
	private boolean promptShown = false, finishWithAnim = true;

	@Override
	protected void startLoading() {
		super.startLoading();
		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		ViewGroup contentView = (ViewGroup) decorView
				.findViewById(android.R.id.content);
		if (contentView == null)
			return;
		if (placeholderLayout == null) {
			placeholderLayout = new RelativeLayout(this);
			getLayoutInflater()
					.inflate(R.layout.activity_prompt, placeholderLayout);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					-1, -1);
			contentView.addView(placeholderLayout, params);
		} else {
			if (placeholderLayout.getVisibility() == View.INVISIBLE)
				placeholderLayout.setVisibility(View.VISIBLE);
		}
		promptShown = false;
	}
	
	@Override
	protected void stopLoading() {
		super.stopLoading();
		ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
		ViewGroup contentView = (ViewGroup) decorView
				.findViewById(android.R.id.content);
		if (contentView == null)
			return;
		if (placeholderLayout != null) {
			if (!promptShown && placeholderLayout.getVisibility() == View.VISIBLE) {
				placeholderLayout.setVisibility(View.INVISIBLE);
				promptShown = true;
			}
		}

	}
	
	@Override
	public void finish() {
		super.finish();
		// When setFinishWithAnim(false) has been called, the platform's default transition is used
		// instead.
		if (finishWithAnim)
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
	}

	@Override
	public void onBackPressed() {
        super.onBackPressed();
        ActivityState.inActive();
	}
	
    public void setFinishWithAnim(boolean withAnim) {
    	finishWithAnim=withAnim;
    }
    
    @Override
    public void withActivityAnim() {
    	overridePendingTransition(R.anim.push_left_in,
    			R.anim.push_left_out);
    }
}
