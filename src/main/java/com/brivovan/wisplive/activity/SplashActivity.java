/*
 * Runs the launch screen: onCreate clears the Volley cache, counts the launch, animates the logo
 * and posts a SplashRunnable for 1000 ms later. showNextPage chooses between going straight to
 * MainActivity_ and first opening StartupActivity with request code 12, whose OK result then leads
 * to main. The navigated flag lets goToMain start MainActivity_ at most once, whichever path
 * reaches it.
 */
package com.brivovan.wisplive.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.brivovan.ui.base.BaseFragmentActivity;
import com.brivovan.utils.AppPreferences;
import com.brivovan.utils.AppUtils;
import com.brivovan.utils.PreferenceHelper;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.manager2.AdManager;

public class SplashActivity extends BaseFragmentActivity {

	private PreferenceHelper prefs;
	private boolean navigated = false; // 进入主界面开关
	private ImageView logoView;

	/**
	 * Ads are enabled only from the tenth launch on: the count read before incrementing must
	 * exceed 8, e.g. a stored 9 on the tenth start; the count is then saved plus one.
	 */
	private void recordLaunch() {
		long count = prefs.getLong("load_count", 0);
		if (count > 8) {
			AdManager.enabled = true;
		} else {
			AdManager.enabled = false;
		}
		prefs.putAndCommit("load_count", count + 1);
	}

	final void showNextPage() { // 检查是否需要显示广告
		// Only the channel string znds can skip the startup screen; every other channel always
		// opens StartupActivity first.
		if (getResources().getString(R.string.channel).equals("znds")) {
			long count = prefs.getLong("load_count", 0);
			int showStartAd = (int) AppPreferences.getInstance(this).getLong(
					"show_start_ad", 0);
			// Main opens directly when show_start_ad is below 15 or fewer than 8 launches are
			// stored; e.g. show_start_ad 20 with load_count 10 opens StartupActivity.
			if (showStartAd < 15
					|| count < 8)
				goToMain();
			else {
				Intent intent = new Intent(this, StartupActivity.class);
				startActivityForResult(intent,
						12);
			}
		} else {
			Intent intent = new Intent(this, StartupActivity.class);
			startActivityForResult(intent, 12);
		}
	}

	private void startLogoAnimation() {
		logoView = (ImageView) findViewById(R.id.center_logo);
		Animator animator = AnimatorInflater.loadAnimator(this,
				R.animator.alpha_scale_translate);
		animator.setTarget(logoView);
		animator.start();
	}

	private void goToMain() {
		// The flag is set before starting the activity, so a second call, say from both the timer
		// path and onActivityResult, returns without opening main twice.
		if (!navigated) { // 进入主界面只执行一次
			navigated = true;
			Intent intent = new Intent();
			PreferenceHelper preference = PreferenceHelper
					.getDefaultInstance(this);
			// first_load is written only while still true, so after the first launch this check
			// costs a read and no commit.
			if (preference.getBoolean("first_load", true)) {
				preference.putAndCommit("first_load", false);
			}
			intent.setClass(this, MainActivity_.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 12:
			// Any result other than RESULT_OK for request 12 leaves the splash on screen without
			// moving on.
			if (resultCode == RESULT_OK)
				goToMain();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceHelper.getDefaultInstance(this);
		AppUtils.removeVolleyCahce(this); // clear volley cache
		setContentView(R.layout.activity_splash);
		// Swipe-back is turned off so the launch screen cannot be swiped away by gesture.
		getSwipeBackLayout().setEnableGesture(false);
		recordLaunch();
		startLogoAnimation();
		/* execute after 1000ms */
		helper.postDelayed(new SplashRunnable(this), 1000);
	}
}
