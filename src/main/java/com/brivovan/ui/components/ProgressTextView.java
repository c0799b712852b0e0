/*
 * Text label followed by animated loading dots. startRoll posts message 0x0010 to
 * ProgressTextHandler and sets rolling. stopRoll clears rolling, drops pending messages and blanks
 * the dots. updateDots draws dotCount dots only while rolling, so a late update after stopRoll
 * leaves the dots blank.
 */
package com.brivovan.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressTextView extends RelativeLayout {

    private TextView mainView;
    private TextView dotView;

    int dotCount = 0;
    int maxDots = 5;

    boolean rolling = false;

    Handler rollHandler = new ProgressTextHandler(this);

    public ProgressTextView(Context context) {
        super(context);
        init(context);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    final void updateDots() {
        if (rolling) {
            // A dotCount of 3 gives "...", and 0 gives an empty string.
            StringBuffer builder = new StringBuffer();
            for (int i = 0; i < dotCount; i++) {
                builder.append(".");
            }
            dotView.setText(builder.toString());
        }
    }

    private void init(Context context) {
        mainView = new TextView(context);
        mainView.setBackgroundColor(Color.TRANSPARENT);
        mainView.setGravity(Gravity.CENTER);
        // The ID must be set because the spacer and dotView are placed RIGHT_OF it.
        mainView.setId(0x00010010);
        mainView.setSingleLine(true);
        LayoutParams lparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(mainView, lparams);

        // An invisible five-dot spacer shares dotView's slot. The wrap_content width therefore
        // always reserves room for five dots, and the measured width stays the same as dots come
        // and go.
        TextView spacerView = new TextView(context);
        spacerView.setText(".....");
        spacerView.setSingleLine(true);
        spacerView.setVisibility(View.INVISIBLE);
        LayoutParams spacerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        spacerParams.addRule(RelativeLayout.RIGHT_OF, mainView.getId());
        addView(spacerView, spacerParams);

        dotView = new TextView(context);
        dotView.setSingleLine(true);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotParams.addRule(RelativeLayout.RIGHT_OF, mainView.getId());
        addView(dotView, dotParams);
    }

    /**
     * 设置文本(静态)
     *
     * @param resId
     */
    public void setText(int resId) {
        mainView.setText(resId);
    }

    /**
     * 设置文本(动态)
     *
     * @param text
     */
    public void setText(String text) {
        mainView.setText(text);
    }

    /**
     * Colors the label and the dots alike; the spacer is invisible, so it needs no color.
     */
    public void setTextColor(int color) {
        mainView.setTextColor(color);
        dotView.setTextColor(color);
    }

    /**
     * 开始跳动动画
     */
    public void startRoll() {
        // Removing first keeps a repeated startRoll from leaving two pending messages.
        rollHandler.removeMessages(0x0010);
        rollHandler.sendEmptyMessage(0x0010);
        rolling = true;
    }

    /**
     * 停止跳动动画
     */
    public void stopRoll() {
        rolling = false;
        rollHandler.removeMessages(0x0010);
        dotView.setText("");
    }

}
