/*
 * Title bar that inflates its own layout with a title text and left and right image buttons, sends
 * their clicks to a TitleListener, and slides in and out. hide plays a leave animation whose
 * listener sets the bar GONE at the end. show makes the bar visible first and then plays the entry
 * animation. After setGobackImageRes, a left click also triggers the activity's back handling.
 */
package com.brivovan.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovan.resources.AnimResources;
import com.brivovan.resources.IdResources;
import com.brivovan.resources.LayoutResources;

public class TitleLayout extends RelativeLayout {
    protected TextView titleView;
    protected ImageView leftImage;
    protected ImageView rightImage;
    /**
     * Package-visible so the click listeners can read it at click time; while it is null, clicks
     * are not reported.
     */
    TitleListener titleListener;
    /**
     * In this class it is set only by setGobackImageRes. Once it is true, a left click calls
     * onBackPressed on the context, which must then be an Activity.
     */
    protected boolean finishOnBack = false;

    public void setTitleListener(TitleListener listener) {
        titleListener = listener;
    }

    public TitleLayout(Context context) {
        super(context);
        initViews(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setTitleText(String title) {
        this.titleView.setText(title);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates straight into this layout, so the title, left_image and right_image ids must
        // exist in that layout for the lookups below.
        inflater.inflate(LayoutResources.app_title, this);
        titleView = (TextView) findViewById(IdResources.title);
        leftImage = (ImageView) findViewById(IdResources.left_image);
        leftImage.setOnClickListener(new TitleLeftClickListener(this));
        rightImage = (ImageView) findViewById(IdResources.right_image);
        rightImage.setOnClickListener(new TitleRightClickListener(this));
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        // A running hide is ended without its listener, which would set the bar GONE again.
        if (getAnimation() != null) {
            getAnimation().setAnimationListener(null);
        }
        this.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), AnimResources.option_entry_from_top);
        this.startAnimation(anim);
    }

    public void hide() {
        // Any running animation is cleared before the leave animation starts; the bar stays
        // VISIBLE until that animation ends.
        this.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), AnimResources.option_leave_from_top);
        anim.setAnimationListener(new TitleHideAnimationListener(this));
        this.startAnimation(anim);
    }

    public void hideLeftNav() {
        // INVISIBLE keeps the left button's space in the layout.
        leftImage.setVisibility(View.INVISIBLE);
    }

    public void setGobackImageRes(int resId) {
        setLeftImageRes(resId);
        finishOnBack = true;
    }

    public void setLeftImageRes(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setRightImageRes(int resId) {
        rightImage.setImageResource(resId);
    }
}
