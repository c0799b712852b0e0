/*
 * Horizontal popup menu whose buttons come from a JSON UI config; it slides in to show and slides
 * out to hide. Every instance is recorded in one static list, so hideAllPopMenu can close all
 * menus at once. The constructor trims that list before adding itself. showWithAnim arms a delayed
 * message 10 on ButtonGroupHandler and hideWithAnim cancels it, so no delayed message 10 reaches a
 * menu that is already hidden.
 */
package com.brivovan.ui.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.utils.AppUtils;
import com.brivovan.wisplive.R;

import java.util.ArrayList;

public class NKButtonGroup extends LinearLayout {

    /**
     * Shared by all instances and held until clear() is called. addItem skips duplicates, but the
     * constructor adds without checking.
     */
    private static ArrayList<NKButtonGroup> instances = new ArrayList<NKButtonGroup>();
    private JSONArray uiConfig;
    ItemClickListener itemClickListener;

    /**
     * True from showWithAnim until hideWithAnim, which uses it to avoid hiding twice.
     */
    private boolean visible = false;
    private Handler handler = new ButtonGroupHandler(this);

    public NKButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        smartRemove();
        instances.add(this);
    }

    public static void addItem(NKButtonGroup ng) {
        if (!instances.contains(ng)) {
            instances.add(ng);
        }
    }

    public static void clear() {
        instances.clear();
    }

    /**
     * 隐藏所有弹出菜单
     */
    public static void hideAllPopMenu() {
        for (int i = 0; i < instances.size(); i++) {
            NKButtonGroup bg = instances.get(i);
            if (bg != null) {
                bg.hideWithAnim();
            } else {
                // Null entries are dropped from the list instead of being hidden.
                instances.remove(i);
            }
        }
    }

    /**
     * 智能删除无用的弹出菜单实例
     */
    public static void smartRemove() {
        // Trims only past 20 entries: with 23 held, needClearCount is 3.
        if (instances.size() > 20) {
            int needClearCount = instances.size() - 20;
            for (int i = 0; i < needClearCount; i++) {
                instances.remove(i);
            }
        }
    }

    /**
     * 带动画隐藏PopMenu
     */
    public void hideWithAnim() {
        // Returns early when the menu is not shown or is already invisible, so repeat calls start
        // no second exit animation.
        if (!visible || getVisibility() == View.INVISIBLE) {
            return;
        }

        visible = false;
        handler.removeMessages(10);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        anim.setAnimationListener(new HideAfterAnimationListener(this, this));

        startAnimation(anim);
    }

    /**
     * 加载UI配置
     *
     * @param resId UI配置文件的资源ID
     */
    public void loadUiConfig(int resId) {
        uiConfig = AppUtils.loadUiConfig(getContext(), resId);

        for (int i = 0; i < uiConfig.size(); i++) {
            JSONObject jo = uiConfig.getJSONObject(i);
            // Each config entry becomes one TextView, with "name" as its label and "cmd" stored as
            // its view tag. Margin and padding are raw pixels, not dp. Calling this method again
            // appends to the views already added.
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.popmenu_item, null);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.leftMargin = 10;

            tv.setLayoutParams(lp);
            tv.setPadding(18, 10, 18, 10);
            tv.setText(jo.getString("name"));
            tv.setTag(jo.getString("cmd"));
            addView(tv);

            tv.setOnClickListener(new ButtonGroupClickListener(this));
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 带弹出动画的显示
     */
    public void showWithAnim() {
        // 启动显示动画，并自动设置延迟2s隐藏PopMenu
        visible = true;
        setVisibility(View.VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in));
        handler.sendEmptyMessageDelayed(10, 2000);
    }

}
