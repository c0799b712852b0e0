/*
 * Builds a fixed vertical item in code: an icon centred above a padded text label, both
 * wrap-content. The label shows placeholder text until callers change the two views through the
 * getters.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NKGridItem extends LinearLayout {
    private ImageView icon;
    private TextView label;

    /**
     * Every constructor runs initView, so items inflated from XML also get the icon and label.
     */
    public NKGridItem(Context context) {
        super(context);
        initView(context);
    }

    public NKGridItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NKGridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Padding is in raw pixels, not density-independent units.
        setPadding(10, 10, 10, 10);

        icon = new ImageView(context);
        icon.setId(256);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        iconLp.gravity = Gravity.CENTER;
        icon.setLayoutParams(iconLp);
        // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio; with
        // wrap-content size the bounds follow the drawable.
        icon.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(icon);

        label = new TextView(context);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER;
        label.setPadding(10, 5, 10, 5);
        label.setLayoutParams(textLp);
        // Placeholder text shown until a caller sets its own through getTextView.
        label.setText("Grid Item");

        addView(label);
    }

    public ImageView getImageView() {
        return icon;
    }

    public TextView getTextView() {
        return label;
    }
}
