/*
 * The home screen: it sets up a title bar and two focusable grids, then requests the home
 * configuration, and every response comes back through onSucced. There the result's type and model
 * class pick the branch. HomeData fills the category grid and then starts the update check, the
 * channel request, the recommend request and the ad request. Channel and ad results are stored in
 * ObjectStore under "channels" and "ads" for later screens. The recommend result fills the second
 * grid. Each request calls ActivityState.active() and each response calls inActive(). The back key
 * opens a reusable exit dialog that can carry an ad.
 */
package com.brivovan.wisplive.activity;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.brivovan.cache.ActivityState;
import com.brivovan.cache.ObjectStore;
import com.brivovan.crawler.BasePage;
import com.brivovan.nktvlib.ui.NKGridView;
import com.brivovan.player.data.channel.ChannelItemHolder;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.loader.PlayManager;
import com.brivovan.player.data.nk.model.NKChannelData;
import com.brivovan.player.data.medal.RecommendList;
import com.brivovan.player.data.cache.RecommendRequest;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.components.AppDialog;
import com.brivovan.ui.components.DialogBuilder;
import com.brivovan.update.UpdateThread;
import com.brivovan.utils.AppPreferences;
import com.brivovan.utils.AppUtils;
import com.brivovan.utils.DeviceUtils;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.config.AdInfo;
import com.brivovan.wisplive.config.AdItemList;
import com.brivovan.wisplive.config.AppConfig;
import com.brivovan.wisplive.config.ChannelGroup;
import com.brivovan.wisplive.config.HomeData;
import com.brivovan.wisplive.config.VersionInfo;
import com.brivovan.wisplive.manager.ServiceManager;
import com.brivovan.wisplive.manager.UrlConfigManager;
import com.brivovan.wisplive.manager2.PlayUrlManager;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;
import com.brivovan.wisplive.ui.container.RecommendAdLayout;
import com.brivovan.wisplive.ui.container.RecommendAdLayout_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends LiveBaseFragmentActivity {
	@ViewById
	LiveTitleLayout titleLayout;
	@ViewById
	LinearLayout adLayout;
	@ViewById
	ViewPager viewPager;
	@ViewById
	NKGridView catGridView;
	@ViewById
	NKGridView recommendGridView;

	/**
	 * Both adapters are created by the setup methods, which initViews runs before requestConfig,
	 * so they exist when the first response arrives.
	 */
	BaseListAdapter categoryAdapter;
	BaseListAdapter recommendAdapter;
	
	UpdateThread updateChecker;

	/**
	 * Set only in the HomeData branch of onSucced; checkUpdate, showUpdateDialog and requestAd
	 * read it and run only from that branch.
	 */
	HomeData homeData;
	/**
	 * Stays null until a recommend response arrives; onResume treats null as a reason to request
	 * again.
	 */
	RecommendList recommendData;
	int currentIndex = 0;
	AppDialog exitDialog = null;
	/**
	 * Cleared when a config request starts and set once a HomeData response has been applied.
	 */
	boolean configLoaded = false;
	
	/**
	 * Stamped by each requestRecommends call; 0 until the first one, which turns off the age check
	 * in onResume.
	 */
	long lastResumeTime = 0l;

	Handler updateHandler = new MainHandler(this);

	/**
	 * The order matters: the grids and their adapters must exist before requestConfig, because its
	 * response fills categoryAdapter and moves focus to catGridView.
	 */
	private void initViews() {

		setupTitle();

		setupCatGrid();

		setupRecommendGrid();

		requestConfig();

	}

	@AfterViews
	void initAfterViews() {
		
		setFinishWithAnim(false);
		
		// Swipe-back is turned off, so the only way to leave is the exit dialog opened by the back
		// key.
		getSwipeBackLayout().setEnableGesture(false);
		DeviceUtils.getDisplayInfo(this);
		initViews();
	}


	@ItemClick
	void onCatItemClick(int position) {
		// The adapter's items are the ChannelGroup list from homeData.getGroups().
		ChannelGroup category = (ChannelGroup) categoryAdapter
				.getItem(position);
		// Types 1620 and 1720 open GameActivity_; every other type opens LiveActivity_, which also
		// receives the group's htmlTag.
		if (category.getType() == 1620 || category.getType() == 1720) {
			GameActivity_.intent(this).protocolType(category.getType())
					.requestUrl(category.getUrl()).title(category.getName())
					.start();
		} else {
			LiveActivity_.intent(this).protocolType(category.getType())
					.requestUrl(category.getUrl())
					.htmlTag(category.getHtmlTag()).title(category.getName())
					.start();
		}
		// Records one "CatItem" event keyed by the category id.
		StatService.onEvent(this, "CatItem",
				category.getId(), 1);
		withActivityAnim();
	}

	/**
	 * Only the first group of type 1020 triggers a request, because of the break; with no such
	 * group nothing is sent. The NKChannelData response is handled in onSucced.
	 */
	void requestChannelData(List<ChannelGroup> groups) {
		for (int i = 0; i < groups.size(); i++) {
			ChannelGroup group = groups.get(i);
			if (group.getType() == 1020) {
				new ServiceManager(this).withClass(NKChannelData.class)
						.withHtmlTag(group.getHtmlTag())
						.withUrl(group.getUrl()).withHandler(helper).request();
				break;
			}
		}
	}

	@ItemClick
	void onRecommendItemClick(int position) {
		PlayableChannel channel = (PlayableChannel) recommendAdapter
				.getItem(position);
		// PlayActivity takes its list from the PlayManager singleton, so the list must be stored
		// before protocolType 10 starts it.
		List<PlayableChannel> playlist = PlayUrlManager.getPlayList(channel);
		PlayManager.getInstance().setPlayList(playlist);
		PlayActivity_.intent(this).protocolType(10).start();
	}

	void setupTitle() {
		titleLayout.hideLeftNav();
		titleLayout.setRightImageRes(R.drawable.setting);
		titleLayout.showTime();
		titleLayout.setTitleListener(new MainTitleBtnListener(this));
	}

	void setupCatGrid() {

		// Six columns, with focused items scaled by 5 percent.
		catGridView.setNumColumns(6);
		catGridView.setFocusResId(R.drawable.item_focus_new);
		catGridView.setFocusShadowResId(R.drawable.item_focus_new);
		catGridView.setFocusScale(1.05f, 1.05f);
		catGridView.setFrameRate(10);

		categoryAdapter = new CatGridAdapter(this, this);
		catGridView.setAdapter(categoryAdapter);
	}

	void setupRecommendGrid() {
		recommendGridView.setNumColumns(2);
		recommendGridView.setFocusResId(R.drawable.item_focus_new);
		recommendGridView.setFocusShadowResId(R.drawable.item_focus_new);
		recommendGridView.setFrameRate(10);

		recommendAdapter = new RecommendGridAdapter(this, this);
		recommendGridView.setAdapter(recommendAdapter);
	}

	void requestConfig() {
		configLoaded = false;
		ServiceManager request = new ServiceManager(this);
		// Requests go out with a fixed desktop-browser user agent; the URL comes from
		// UrlConfigManager.
		request.setUserAgent("Mozilla/5.0 (Windows NT 5.1; rv:5.0) Gecko/20100101 Firefox/5.0");
		request.withClass(HomeData.class)
				.withUrlConfig(UrlConfigManager.getInstance().getUrlConfig())
				.withHandler(helper).request();

		// Marks a request as pending; onSucced and onFailed both call ActivityState.inActive().
		ActivityState.active();
	}

	void requestRecommends() {
		new RecommendRequest(this).withUrl("http://m.tvsite.example")
				.withHandler(helper).request();

		ActivityState.active();
		
		// Taking the time at request time makes the onResume three-minute check run from the last
		// fetch, not from the last resume.
		lastResumeTime = System.currentTimeMillis();
	}

	void requestAd() {
		// Nothing is requested when the config has no ad or its ad URL is empty.
		if (homeData.getAd() != null) {
			AdInfo ad = homeData.getAd();
			if (!TextUtils.isEmpty(ad.getAdUrl())) {
				new ServiceManager(this).withClass(AdItemList.class)
						.withHtmlTag(ad.getHtmlTag()).withUrl(ad.getAdUrl())
						.withHandler(helper).request();
			}
		}
	}

	void checkUpdate() {
		
		// A new UpdateThread is started on every call, separately from the version check below.
		updateChecker = new UpdateThread(this, updateHandler);
		updateChecker.start();

		AppConfig config = homeData.getConfig();
		if (config != null && config.getUpdateInfo() != null
				&& DeviceUtils.isWifiConnected(this)) {
			// The dialog shows only on Wi-Fi and only when the configured version code is greater;
			// installed 12 against 13 shows it, while 13 against 13 does not.
			int version = AppUtils.getVersionCode(this);
			if (version < config.getUpdateInfo().getVersionCode()) {
				showUpdateDialog();
			}
		}
	}

	void showUpdateDialog() {
		VersionInfo info = homeData.getConfig().getUpdateInfo();
		String updateMsg = info.getUpdateInfo();
		// A null or empty message becomes "", so the dialog always gets content.
		if (TextUtils.isEmpty(updateMsg)) {
			updateMsg = "";
		}
		new MaterialDialog.Builder(MainActivity.this)
				.title(R.string.update_confirm).content(updateMsg)
				.positiveText(R.string.ok).negativeText(R.string.cancel)
				.callback(new UpdateDialogCallback(this, info)).show();
	}

	View buildExitAdView() {
		AdItemList ads = (AdItemList) ObjectStore.getInstance().getObject(
				"ads");
		// Uses ad item 2 from the stored "ads"; otherwise an empty LinearLayout keeps the dialog's
		// custom view non-null.
		if (ads != null && ads.getAdItem(2) != null) {
			RecommendAdLayout adLayout = RecommendAdLayout_.build(this);
			adLayout.setData(ads.getAdItem(2));
			return adLayout;
		} else {
			return new LinearLayout(this);
		}
	}

	/**
	 * The dialog is built once and then reused. When reused, its view is replaced only if it is
	 * not already a RecommendAdLayout, so ads that arrive after the first opening still appear
	 * later.
	 */
	void showExitDialog() {
		if (exitDialog == null) {
			View view = buildExitAdView();
			// Keeps the ad view out of focus navigation.
			view.setFocusable(false);
			exitDialog = new DialogBuilder(this).title(R.string.exit_title)
					.customView(view, false).positiveText(R.string.exit)
					.negativeText(R.string.cancel)
					.callback(new ExitConfirmListener(this)).build();

			exitDialog.show();
		} else {
			View dialogView = exitDialog.getCustomView();
			// Put the ad view back if the dialog no longer shows one
			if (dialogView == null || !(dialogView instanceof RecommendAdLayout)) {
				exitDialog.getBuilder().customView(buildExitAdView(), true);
			}
			exitDialog.show();
		}
	}

	@Override
	public void onFailed(BasePage result) {

		ActivityState.inActive();
		super.onFailed(result);

		showToast("网络不给力啊- -!");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never finishes here: it dismisses a showing dialog or opens it. Every other key
		// goes to the superclass.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (exitDialog != null && exitDialog.isShowing()) {
				exitDialog.dismiss();
			} else {
				showExitDialog();
			}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reload recommendations when missing or older than three minutes
		if ((homeData != null && recommendData == null) ||
				(lastResumeTime > 0 && System.currentTimeMillis() - lastResumeTime > 3 * 60 * 1000)) {
			requestRecommends();
		}
	}

	@Override
	public void onSucced(BasePage result) {

		ActivityState.inActive();
		super.onSucced(result);

		// Only ServiceManager results carry a model class to branch on; RecommendRequest results
		// are told apart by their type alone.
		if (result instanceof ServiceManager) {
			ServiceManager manager = (ServiceManager) result;
			if (manager.getClz().equals(HomeData.class)) {
				configLoaded = true;
				homeData = (HomeData) result.getModel();

				categoryAdapter.setListData(homeData.getGroups());
				categoryAdapter.notifyDataSetChanged();

				catGridView.requestFocus();

				// Follow-up requests are sent only once homeData is set, since checkUpdate and
				// requestAd read it.
				checkUpdate();
				requestChannelData(homeData.getGroups());
				requestRecommends();
				requestAd();
				
				if (homeData.getConfig() != null) {
					int showStartAd = homeData.getConfig().getPortrait();
					// The config's portrait value is saved as "show_start_ad".
					AppPreferences.getInstance(this).putAndCommit("show_start_ad", showStartAd);	
				}
			} else if (manager.getClz().equals(NKChannelData.class)) {
				ChannelItemHolder channel = (ChannelItemHolder) result
						.getModel();
				ObjectStore.getInstance().setOjbect(channel.getChannelItems(),
						"channels");
			} else if (manager.getClz().equals(AdItemList.class)) {
				AdItemList ads = (AdItemList) result.getModel();
				// Stored whether or not it is null; buildExitAdView reads item 2 and
				// PlayActivity.showAd reads item 1. Item 3's image URL is saved separately as
				// "start_ad_url".
				ObjectStore.getInstance().setOjbect(ads, "ads");
				if (ads != null && ads.getAdItem(3) != null) {
					String startAdUrl = ads.getAdItem(3).getImageUrl();
					AppPreferences.getInstance(this).putAndCommit("start_ad_url", startAdUrl);	
				}
			}
		} else if (result instanceof RecommendRequest) {
			recommendData = (RecommendList) result.getModel();
			// Config recommends come first and fetched ones are appended; for example, 2
			// configured and 4 fetched give 6 items. With none configured, only the fetched list
			// is used.
			if (homeData.getRecommends().size() > 0) {
				recommendAdapter.setListData(homeData.getRecommends());
				recommendAdapter.addItems(recommendData.getRecommends());
			} else {
				recommendAdapter.setListData(recommendData.getRecommends());
			}

			recommendAdapter.notifyDataSetChanged();
		}
	}

}
