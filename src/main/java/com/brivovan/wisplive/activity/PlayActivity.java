/*
 * Full-screen live player. Setup prepares the title, a hidden play list and the player, and saves
 * the volume. It then hands the protocol type, URL and label to the PlayManager singleton, taking
 * them from extras or from a JSON "extra" string. PlayManager reports back through onEvent:
 * "PlayList" and "PlayUrlList" load the list and start playback, "DoPlay" plays the current entry,
 * and "Success" or "Failed" hide the status text. Player callbacks drive the ad, status and
 * volume. Delayed messages 1, 2 and 3 go to a PlayHandler. onStop stops playback, releases
 * PlayManager and restores audio state.
 */
package com.brivovan.wisplive.activity;

import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.cache.ObjectStore;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.loader.PlayManager;
import com.brivovan.player.video.MediaType;
import com.brivovan.player.video.VideoViewItem;
import com.brivovan.ui.adapter.BaseListAdapter;
import com.brivovan.ui.components.ProgressTextView;
import com.brivovan.ui.video.PlayerObserver;
import com.brivovan.utils.DeviceUtils;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.config.AdItemList;
import com.brivovan.wisplive.manager2.PlayUrlManager;
import com.brivovan.wisplive.ui.container.LiveTitleLayout;
import com.brivovan.wisplive.ui.container.RecommendAdLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_play)
public class PlayActivity extends LiveBaseFragmentActivity implements
		PlayerObserver {
	@ViewById
	VideoViewItem videoView;
	@ViewById
	LiveTitleLayout titleLayout;
	@ViewById
	ListView playListView;
	@ViewById
	ProgressTextView statusText;
	@ViewById
	RecommendAdLayout adLayout;

	/**
	 * Passed to PlayManager.init; overwritten from the JSON extra when the protocol type is 1210.
	 */
	@Extra
	String extraUrl;
	@Extra
	String extraLabel;

	BaseListAdapter playListAdapter;

	/**
	 * Null until a "PlayList" or "PlayUrlList" event assigns it from playListManager.
	 */
	List<PlayableChannel> playList;

	/**
	 * -1 means no extra was given, so loadIntentData reads the "extra" JSON string instead.
	 */
	@Extra
	int protocolType = -1;

	int currentIndex = 0;
	/**
	 * -1 until playNext first records where automatic advancing began; advancing stops when the
	 * index wraps back to it.
	 */
	int lastPlayingIndex = -1;
	
	int originalVolume;

	/**
	 * Stops message 1 being posted again while one is pending; playNext clears it.
	 */
	boolean hideScheduled = false;
	/**
	 * Tracks the focus state so that the request and the abandon each run only when the state
	 * changes.
	 */
	boolean audioFocused = false;
	/**
	 * False from onStop until onResume; playCurrent does nothing while it is false.
	 */
	boolean visible = true;
	boolean adShown = false;
	boolean adRequested = false;
	/**
	 * The first back press shows a toast and counts to 1, and the second one finishes; message 3
	 * is posted 2 s after the first.
	 */
	int exitPressCount = 0;
	PlayManager playListManager;
	AudioManager.OnAudioFocusChangeListener focusListener = new PlayAudioFocusListener(
			this);

	@SystemService
	AudioManager audioManager;

	/**
	 * Returns FAILED when no AudioManager is present, the platform result when the state changes,
	 * and GRANTED when already in the requested state. Each change also sets the "bgm_state"
	 * parameter to match.
	 */
	private int setAudioFocus(boolean focus) {
		if (audioManager == null) {
			return AudioManager.AUDIOFOCUS_REQUEST_FAILED;
		}
		if (focus) {
			if (!audioFocused) {
				int res = audioManager.requestAudioFocus(focusListener,
						AudioManager.STREAM_MUSIC,
						AudioManager.AUDIOFOCUS_GAIN);
				audioManager.setParameters("bgm_state=true");
				audioFocused = true;
				return res;
			}
		} else {
			if (audioFocused) {
				int res = audioManager.abandonAudioFocus(focusListener);
				audioManager.setParameters("bgm_state=false");
				audioFocused = false;
				return res;
			}
		}

		return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	private void showStatus(String statusStr) {
		statusText.setVisibility(View.VISIBLE);
		statusText.setText(statusStr);
		statusText.startRoll();
	}

	private void hideStatus() {
		statusText.setVisibility(View.INVISIBLE);
	}

	private void playCurrent() {
		// Out-of-range indexes and a stopped screen are ignored. Each start posts message 2 to
		// fire 20 s later.
		if (currentIndex < playList.size() && visible) {
			setAudioFocus(true);
			videoView.setData(playList.get(currentIndex));
			handler.sendEmptyMessageDelayed(2, 20 * 1000);
		}
	}

	@AfterViews
	void initAfterViews() {
		setFinishWithAnim(false);
		
		// Keeps the screen on during playback and warns by toast when not on Wi-Fi.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (!DeviceUtils.isWifiConnected(this)) {
			showToast("注意，未使用wifi网络连接!");
		}
		// setupList and setupPlayer run before loadIntentData so the adapter and player exist when
		// PlayManager reports back.
		setupTitle();

		setupList();

		setupPlayer();

		loadIntentData();

		showAd();
	}

	@ItemClick
	void onPlayListItemClick(int position) {
		// The list is hidden and playback stopped before the index is checked, so an index past
		// the end just stops.
		playListView.setVisibility(View.INVISIBLE);
		videoView.stop();
		currentIndex = position;

		if (currentIndex >= playList.size()) {
			return;
		}

		PlayableChannel channel = playList.get(currentIndex);
		// A live channel plays at once, a fake URL goes to fetchMultiData, and an m3u8 channel
		// registers its URL as a play URL first. Any other channel is fetched by position from
		// HTML.
		if (channel.getHasLive()) {
			playCurrent();
		} else if (PlayUrlManager.isFakeUrl(channel.getUrl())) {
			playListManager.fetchMultiData(channel);
		} else if (channel.isHasM3u8()) {
			channel.addPlayUrl(channel.getUrl());
			playCurrent();
		} else {
			playListManager.fetchHtmlData(position);
			// Volume stays at 0 while the signal is fetched; playStatus(2) or onStop restores
			// originalVolume.
			DeviceUtils.setVolume(this, 0);
			showStatus("正在获取直播信号");
			// Message 2 fires after 30 s, or after 60 s for URLs containing the checked substring.
			int delay = 30;
			if (channel.getUrl().contains("letv")) {
				delay = 60;
			}
			handler.sendEmptyMessageDelayed(2, delay * 1000);
		}
	}

	void setupPlayer() {
		videoView.setPlayType(MediaType.LIVE);
		videoView.setOnShowOrHideListener(new PlayVisibilityListener(this));
		videoView.addPlayerObserver(this);
		setAudioFocus(true);
		// Captured once here and restored in playStatus(2) and onStop.
		originalVolume = DeviceUtils.getVolume(this);
	}

	void setupTitle() {
		titleLayout.setRightImageRes(R.drawable.tv_signal);
		titleLayout.setTitleListener(new PlayTitleBtnListener(this));
	}

	void loadIntentData() {
		if (protocolType < 0) {
			String extra = getIntent().getStringExtra("extra");
			if (!TextUtils.isEmpty(extra)) {
				JSONObject jobj = JSON.parseObject(extra);
				protocolType = jobj.getIntValue("protocolType");
				if (protocolType == 1210) {
					extraLabel = jobj.getString("label");
					extraUrl = jobj.getString("url");
				} else {
					JSONArray array = jobj.getJSONArray("playList");
					List<PlayableChannel> list = new ArrayList<PlayableChannel>();
					for (int i = 0; i < array.size(); i++) {
						JSONObject item = array.getJSONObject(i);
						PlayableChannel channel = new PlayableChannel();
						channel.setName(item.getString("name"));
						channel.setUrl(item.getString("url"));

						list.add(channel);
					}

					PlayManager.getInstance().setPlayList(list);
				}
			}
		}

		playListManager = PlayManager.getInstance();
		playListManager.init(protocolType, extraUrl, extraLabel);
	}

	void setupList() {
		playListAdapter = new PlayTextAdapter(this, this);
		playListView.setAdapter(playListAdapter);
		playListAdapter.notifyDataSetChanged();
		playListView.setVisibility(View.INVISIBLE);
	}

	private Handler handler = new PlayHandler(this);

	/**
	 * Only one hide message is pending at a time; an older one is removed before the 5 s post.
	 */
	void scheduleHide() {
		if (!hideScheduled) {
			hideScheduled = true;
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 5000);
		}
	}

	/**
	 * Advances only while nothing plays, wrapping at the end. For example, with 3 entries starting
	 * at 1 it tries 2, then 0, then 1, and stops once it reaches index 1 again.
	 */
	void playNext() {

		if (!videoView.isPlaying()) {
			if (lastPlayingIndex != currentIndex) {
				if (lastPlayingIndex < 0) {
					lastPlayingIndex = currentIndex;
				}
				if (currentIndex < playList.size() - 1) {
					currentIndex++;
				} else {
					currentIndex = 0;
				}
				onPlayListItemClick(currentIndex);
			}
		}

		hideScheduled = false;
	}

	/**
	 * adRequested is set even when no ad item 1 exists and is never cleared, so later calls do
	 * nothing; adShown is set only when the ad shows.
	 */
	void showAd() {
		if (!adShown && !adRequested) {
			adRequested = true;
			AdItemList ads = (AdItemList) ObjectStore.getInstance().getObject(
					"ads");
			if (ads != null && ads.getAdItem(1) != null) {
				adShown = true;
				adLayout.setVisibility(View.VISIBLE);
				adLayout.setData(ads.getAdItem(1));
			}
		}

	}

	void hideAd() {
		// adRequested stays set, so showAd will not show the ad again after this.
		adShown = false;
		adLayout.setVisibility(View.GONE);
	}

	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if ("Success".equals(event)
				|| "Failed".equals(event)) {
			hideStatus();
		} else if ("DoPlay".equals(event)) {
			playCurrent();
		} else if ("PlayList".equals(event)) {
			// Loads the list, shows it and starts from the first entry.
			playList = playListManager.getPlayList();
			playListAdapter.setListData(playList);
			playListView.setVisibility(View.VISIBLE);
			playListAdapter.notifyDataSetChanged();
			onPlayListItemClick(0);
		} else if ("PlayUrlList".equals(event)) {
			playList = playListManager.getPlayList();
			playListAdapter.setListData(playList);
			playListAdapter.notifyDataSetChanged();

			// Pick the start entry; only a directly playable one skips the fetch
			boolean found = false;
			for (int i = 0; i < playList.size(); i++) {
				PlayableChannel channel = playList.get(i);
				String url = channel.getUrl();
				// Order 0 or a URL with the checked domain selects an entry but leaves found
				// false, so it goes through onPlayListItemClick. If no entry matches, currentIndex
				// keeps its previous value.
				if (channel.getOrder() == 0) {
					currentIndex = i;
					break;
				} else if (url.contains("sina.com")) {
					currentIndex = i;
					break;
				} else {
					boolean hasM3u8 = channel.isHasM3u8()
							&& !PlayUrlManager.isFakeUrl(url);
					// For example, in [order 1 not live, order 2 live], index 1 is chosen and
					// played directly.
					if (channel.getHasLive() || hasM3u8) {
						found = true;
						if (hasM3u8) {
							channel.addPlayUrl(url);
						}
						currentIndex = i;
						break;
					} else {
						continue;
					}
				}

			}

			if (found) {
				playCurrent();
			} else {
				onPlayListItemClick(currentIndex);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;

		// Every key press shows the player panel first.
		videoView.showPanel();
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (playListView.getVisibility() == View.VISIBLE) {
				playListView.setVisibility(View.INVISIBLE);
			} else {
				playListView.setVisibility(View.VISIBLE);
				playListView.requestFocus();
			}
			break;
		case KeyEvent.KEYCODE_BUTTON_A:
		// Toggles pause and consumes the key without passing it to the superclass.
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			titleLayout.clearFocus();
			videoView.pauseOrNot();
			return handled;
		case KeyEvent.KEYCODE_BACK:
			// Back closes the ad first, then the list, and only then counts toward exit. After
			// finish() the key still reaches the superclass.
			if (adShown) {
				hideAd();
				return handled;
			}
			if (playListView.getVisibility() == View.VISIBLE) {
				playListView.setVisibility(View.INVISIBLE);
				return handled;
			}
			if (exitPressCount == 1) {
				this.finish();
			} else {
				Toast.makeText(this, R.string.player_exit_tips,
						Toast.LENGTH_SHORT).show();
				exitPressCount++;
				handler.sendEmptyMessageDelayed(3, 2000);
				return handled;
			}
			break;
		default:
			break;
		}

		handled = super.onKeyDown(keyCode, event);
		return handled;

	}

	@Override
	protected void onPause() {
		videoView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		visible = true;
		videoView.resume();
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Cleared first so that no further playCurrent starts during teardown.
		visible = false;
		videoView.stop();
		playListManager.doRelease();
		setAudioFocus(false);
		// A signal fetch may have left the volume at 0.
		DeviceUtils.setVolume(this, originalVolume);
		super.onStop();
	}

	@Override
	public void playStatus(int status) {

		switch (status) {
		// Statuses 1 and 4 try to show the ad, which happens at most once because of adRequested.
		case 1:
		case 4: {
			showAd();
			break;
		}
		case 2: {
			// Cancels the pending timeout and hide messages, then unmutes and restores the volume
			// saved in setupPlayer.
			handler.removeMessages(2);
			handler.removeMessages(1);
			hideAd();
			hideStatus();
			DeviceUtils.mute(this, false);
			DeviceUtils.setVolume(this, originalVolume);
			break;
		}
		default:
			break;
		}

	}

	@Override
	public boolean playError(int type, int errorCode) {
		// Schedules the hide message and returns false for every error.
		scheduleHide();
		return false;
	}

	@Override
	public void playProgress(int position, int duration, int percent) {

	}

}
