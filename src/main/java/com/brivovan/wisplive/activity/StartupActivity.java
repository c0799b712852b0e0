/*
 * Shows a startup ad chosen by the stored show_start_ad value and reports RESULT_OK from both
 * exits shown, finishStartup and the back key. adType 1 locks portrait and requests a splash ad
 * into adContainer, 2 shows the image at start_ad_url, 3 shows nothing, and any other value
 * requests the splash ad. A StartupHandler gets an empty message 0 due 8000 ms after onCreate.
 */
package com.brivovan.wisplive.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.ads.AdManager;
import com.brivovan.ui.base.BaseFragmentActivity;
import com.brivovan.ui.components.NKNetworkImageView;
import com.brivovan.utils.AppPreferences;
import com.brivovan.utils.NKComm;
import com.brivovan.wisplive.R;

public class StartupActivity extends BaseFragmentActivity {

	private RelativeLayout adContainer;
	private NKNetworkImageView adImage;
	boolean finished = false;

	Handler timeoutHandler = new StartupHandler(this);

	final void finishStartup() {
		// Removing pending what-0 messages keeps the 8-second timeout from being handled after
		// this screen has already finished; finished records that this path ran.
		timeoutHandler.removeMessages(0);
		finished = true;
		setResult(RESULT_OK);
		finish();
	}

	/*
	 * initialize screen ad
	 */
	public void initScreenAd() {
		// Both ids are stored encoded and turned into strings at run time by NKComm before being
		// put into the ad request JSON.
		final String appId = NKComm.getInstance().stringDecode(
				"-*ZLaZSN7LSLxDSL".getBytes());
		final String posId = NKComm.getInstance().stringDecode(
				"-*PL8HCMyXSN5ZaLyXSN6PaMxZSN".getBytes());
		try {
			JSONObject jsonAdJs = new JSONObject();
			jsonAdJs.put("app_id", appId);
			jsonAdJs.put("pos_id", posId);
			AdManager.showSplashAd(this, adContainer, new StartupAdListener(
					this), jsonAdJs.toJSONString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// the result must be set before the activity finishes
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startup);
		adContainer = (RelativeLayout) findViewById(R.id.splashContainer);
		adImage = (NKNetworkImageView) findViewById(R.id.imageView);
		int adType = (int) AppPreferences.getInstance(this).getLong(
				"show_start_ad", 0);
		switch (adType) {
		case 1:
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			initScreenAd();
			break;
		case 2:
			adImage.setVisibility(View.VISIBLE);
			String imageUrl = AppPreferences.getInstance(this).getValue(
					"start_ad_url");
			adImage.setImageUrl(imageUrl);
			break;
		case 3:
			break;
		default:
			initScreenAd();
		}
		// The timeout is queued for every adType, including 3 where nothing is shown, so the
		// handler gets message 0 whether or not an ad reports back.
		timeoutHandler.sendEmptyMessageDelayed(0, 8000);
	}
}
