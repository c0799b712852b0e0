/*
 * Trampoline activity that never shows anything. It reads a JSON string from its "extra" intent
 * extra, starts up to two activities named in it by class name, and then finishes at once.
 */
package com.brivovan.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 仅负责启动目标Activity<br/>
 */
public class ActionActivity extends Activity {

    /**
     * 启动目标Activities
     */
    private void startTargetActivities() {
        String extra = getIntent().getStringExtra("extra");
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject jobj = JSON.parseObject(extra);

                String returnActivity = jobj.getString("returnActivity");
                String toActivity = jobj.getString("toActivity");
                String toActivityExtra = jobj.getString("extra");

                // For extra {"returnActivity":"a.B","toActivity":"a.C","extra":"x"}, B is started
                // first and C second with extra "x", so C is launched on top of B.
                if (!TextUtils.isEmpty(returnActivity)) {
                    Intent intent = new Intent();
                    intent.setClassName(this, returnActivity);
                    startActivity(intent);
                }

                if (!TextUtils.isEmpty(toActivity)) {
                    Intent intent = new Intent();
                    intent.setClassName(this, toActivity);
                    intent.putExtra("extra", toActivityExtra);
                    startActivity(intent);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTargetActivities();
        finish();
    }

}
