/*
 * Stand-in for the Baidu ad SDK's banner (an ad service, not rebuilt here): an empty view that
 * keeps its place id and takes no room; no ad is ever served.
 */
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/**
 * Ignores size and keeps placeId only for getPlaceId.
 */
public class AdView extends View {

    private final String placeId;

    public AdView(Context context, AdSize size, String placeId) {
        super(context);
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
