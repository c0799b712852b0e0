/*
 * Binds VideoViewItem's child views and click handlers after inflating its layout. Each
 * constructor registers the view with its own notifier and looks up the audio service. build then
 * calls onFinishInflate, which inflates player_layout into the view once and fires the notifier.
 * The notifier's callback, onViewChanged, finds each child by id, attaches click listeners and
 * finally runs init.
 */
package com.brivovan.player.video;

import com.brivovan.ui.base.ViewFinder;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivovan.wisplive.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoViewItem_ extends VideoViewItem implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public VideoViewItem_(Context context) {
		super(context);
		setUpNotifier();
	}

	public VideoViewItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUpNotifier();
	}

	public VideoViewItem_(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setUpNotifier();
	}

	public static VideoViewItem build(Context context) {
		VideoViewItem_ instance = new VideoViewItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	public static VideoViewItem build(Context context, AttributeSet attrs) {
		VideoViewItem_ instance = new VideoViewItem_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static VideoViewItem build(Context context, AttributeSet attrs,
			int defStyle) {
		VideoViewItem_ instance = new VideoViewItem_(context, attrs,
				defStyle);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * The static current notifier is swapped for this view's own only while registering, then
	 * restored. Registration therefore lands on this notifier and leaves the previous one as it
	 * was.
	 */
	private void setUpNotifier() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The string "audio" is the audio service name, so audioManager is set from the
		// constructor onward.
		audioManager = ((AudioManager) getContext().getSystemService(
				"audio"));
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// The flag makes inflation and binding happen at most once even if onFinishInflate runs
		// again; super is still called each time.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.player_layout, this);
			notifier.notifyViewChanged(new ViewFinder(this));
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		durationText = (TextView) hasViews.findViewById(R.id.durationText);
		videoLayout = (FrameLayout) hasViews.findViewById(R.id.videoLayout);
		decoderText = (TextView) hasViews.findViewById(R.id.decoderText);
		progressBar = (ProgressBar) hasViews.findViewById(R.id.progressBar);
		seekBar = (NKSeekBar) hasViews.findViewById(R.id.seekBar);
		playText = (TextView) hasViews.findViewById(R.id.playText);
		bottomView = hasViews.findViewById(R.id.bottomView);
		playBtn = (ImageView) hasViews.findViewById(R.id.playBtn);
		// Click listeners are attached only to views the layout actually provides.
		if (decoderText != null) {
			decoderText.setOnClickListener(new PrimaryClickListener(this));
		}
		if (playBtn != null) {
			playBtn.setOnClickListener(new SecondaryClickListener(this));
		}
		// init comes last because it uses the views bound above, such as videoLayout and seekBar.
		init();
	}

}
