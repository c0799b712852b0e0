/*
 * Shows one subscribed match from a JSON object, reusing the competition row layout, with a delete
 * icon that removes the reminder through ReminderManager. setData stores the object and fills in
 * the time and name. A click on the icon then passes that stored object to removeItem.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.reminder.ReminderManager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_live_competition)
public class SubscribeItem extends RelativeLayout {
	
	@ViewById
	TextView timeView;
	
	@ViewById
	TextView nameView;
	
	@ViewById
	ImageView clockView;
	
	JSONObject data;
	
	public SubscribeItem(Context context) {
		super(context);
	}
	
	public SubscribeItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SubscribeItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Click
	void onDeleteClick() {
		ReminderManager.getInstance().removeItem(data);
	}
	
	public void setData(JSONObject data) {
		if (data != null) {
			this.data = data;
			String time = data.getString("time");
			timeView.setText(time);
			clockView.setImageResource(R.drawable.delete_icon_selector);
			String name = data.getString("name");
			// As in the competition row, only the first space in the name becomes a line break
			// before Html.fromHtml renders it.
			name = name.replaceFirst(" ", "<br>");
			nameView.setText(Html.fromHtml(name));
		}
	}

}
