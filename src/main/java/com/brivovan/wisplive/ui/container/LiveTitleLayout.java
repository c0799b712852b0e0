/*
 * Title bar view, inflated from live_app_title, with a title, a clock line and left and right
 * image buttons. Construction wires the two click listeners and starts a Timer whose
 * RefreshTimerTask posts to the TimeHandler every minute to rewrite the clock text, and
 * onDetachedFromWindow cancels that Timer. show and hide run slide animations, and
 * HideAnimationListener sets the bar GONE when a hide finishes.
 */
package com.brivovan.wisplive.ui.container;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovan.nktvlib.ui.NKRelativeLayout;
import com.brivovan.wisplive.R;

import java.util.Timer;

public class LiveTitleLayout extends NKRelativeLayout{
	
	/**
	 * Gets both image clicks; when null, the left image can still trigger go-back.
	 */
	TitleBtnClickListener titleListener;
	protected TextView titleText;
	protected TextView timeText;
	protected ImageView leftImage;
	protected ImageView rightImage;
	/**
	 * Read by LeftImageClickListener; init turns it on through setGobackImageRes, and nothing in
	 * this class turns it off.
	 */
	protected boolean goBackEnabled = false;
	
	public LiveTitleLayout(Context context){
		super(context);
		init(context);
	}
	public LiveTitleLayout(Context context, AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}
	
	/**
	 * Field initializers run after super() and before the constructor body, so this Handler exists
	 * before init starts the timer; made with no Looper argument, it belongs to the constructing
	 * thread.
	 */
	Handler handler = new TimeHandler(this);
	
	Timer timer;

	private void startRefreshTimer() {
		timer = new Timer();
		// Zero delay and a 60,000 ms period fill the clock text at once and then every minute,
		// even while timeText stays INVISIBLE.
		timer.schedule(new RefreshTimerTask(this), 0, 60L * 1000);
	}
	
	private void init(Context context){
		LayoutInflater defyInflater = LayoutInflater.from(context);
		defyInflater.inflate(R.layout.live_app_title, this);
		
		setFrameRate(10);
		setFocusResId(R.drawable.item_focus_new);
		setFocusShadowResId(R.drawable.item_focus_new);
		titleText = (TextView) findViewById(R.id.title);
		timeText = (TextView) findViewById(R.id.timeText);
		timeText.setVisibility(View.INVISIBLE);
		
		leftImage = (ImageView) findViewById(R.id.left_image);
		leftImage.setFocusable(false);
		leftImage.setOnClickListener(new LeftImageClickListener(this));
		rightImage = (ImageView) findViewById(R.id.right_image);
		rightImage.setOnClickListener(new RightImageClickListener(this));
		setGobackImageRes(R.drawable.nav_back_dark);
		// The back icon is loaded and go-back enabled, yet the image starts INVISIBLE until a
		// caller makes it visible.
		hideLeftNav();
		startRefreshTimer();
	}
	
	public void hide(){
		// 退出动画
    	clearAnimation();
    	// clearAnimation first drops any running show, so the exit starts from the bar's normal
    	// position.
    	Animation animationBottom = AnimationUtils.loadAnimation(getContext(), R.anim.option_leave_from_top);
    	animationBottom.setAnimationListener(new HideAnimationListener(this));
    	startAnimation(animationBottom);
	}
	
	public void hideLeftNav(){
		leftImage.setVisibility(View.INVISIBLE);
	}
	
	public void setGobackImageRes(int resid){
		setLeftImageRes(resid);
		goBackEnabled = true;
	}
	
	public void setLeftImageRes(int resid){
		leftImage.setImageResource(resid);
		leftImage.setFocusable(true);
	}
	
	public void setRightImageRes(int resid){
		rightImage.setImageResource(resid);
		rightImage.setFocusable(true);
	}

	public void setTitleListener(TitleBtnClickListener titleListener) {
		this.titleListener = titleListener;
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}
	
	public void show(){
		setVisibility(View.VISIBLE);
		// A running hide is ended without its listener, which would set the bar GONE again.
		if (getAnimation() != null) {
			getAnimation().setAnimationListener(null);
		}
		clearAnimation();
    	Animation animationTop = AnimationUtils.loadAnimation(getContext(), R.anim.option_entry_from_top);
    	startAnimation(animationTop);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The screen holding the bar is gone; its clock stops with it.
		timer.cancel();
		super.onDetachedFromWindow();
	}

	public void showTime(){
		timeText.setVisibility(View.VISIBLE);
	}

}
