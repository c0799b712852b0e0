/*
 * Builds home list rows from the JSON config objects in jsonData: each row shows the object's name
 * and a left and right icon, both resolved from drawable names. Row clicks go to
 * ItemClickListener, which tries the row's command first, and right-icon clicks go to
 * RightClickListener; both report to itemClickListener. setUiConfig replaces the rows from a
 * config resource and refreshes the list.
 */
package com.brivovan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.utils.AppUtils;
import com.brivovan.wisplive.R;

public class HomeListAdapter extends JsonCommandAdapter {
    public HomeListAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled convertView becomes the row, so every view below is set again on each bind to
        // clear values from an earlier position.
        RelativeLayout layout = convertView == null ? (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.home_list_item, (ViewGroup) null) : (RelativeLayout) convertView;
        ImageView imageLeft = (ImageView) layout.findViewById(R.id.leftImageView);
        TextView textView = (TextView) layout.findViewById(R.id.top_text);
        ImageView imageRight = (ImageView) layout.findViewById(R.id.rightImageView);
        JSONObject jsonObject = this.jsonData.getJSONObject(position);
        textView.setText(jsonObject.getString("name"));
        String leftIcon = jsonObject.getString("icon");
        int imageId = AppUtils.getDrawableId(this.context, leftIcon);
        // Icon names resolve to drawable ids. An id of 0 or less means no drawable, and the image
        // is cleared.
        if (imageId > 0) {
            imageLeft.setImageResource(imageId);
        } else {
            imageLeft.setImageDrawable(null);
        }

        String rightIcon = jsonObject.getString("rightIcon");
        imageId = AppUtils.getDrawableId(this.context, rightIcon);
        if (imageId > 0) {
            imageRight.setImageResource(imageId);
        } else {
            imageRight.setImageDrawable(null);
        }

        // New listeners are made on each bind so they carry the row's current position.
        imageRight.setOnClickListener(new RightClickListener(this, position));
        // Without a SelectorQuery the right icon keeps its earlier selected state, which on a
        // recycled row may come from another position.
        if (this.selectorQuery != null) {
            imageRight.setSelected(this.selectorQuery.querySelect(position, this.getTag(position)));
        }

        layout.setOnClickListener(new ItemClickListener(this, position));
        return layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setRightSelectorQuery(SelectorQuery query) {
        this.selectorQuery = query;
    }

    public void setUiConfig(int configResId) {
        this.jsonData.clear();
        this.jsonData.addAll(AppUtils.loadUiConfig(this.context, configResId));
        this.notifyDataSetChanged();
    }

    /**
     * Package-visible so both click listener classes can reach it.
     */
    OnItemClickListener itemClickListener;
    private SelectorQuery selectorQuery;
}
