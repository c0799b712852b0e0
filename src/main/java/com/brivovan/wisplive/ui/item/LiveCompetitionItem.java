/*
 * Shows one scheduled match row: its time, its name split over two lines, and a clock icon that
 * toggles a reminder through ReminderManager. setData stores the TimedItem and sets the icon from
 * the live flag and the current subscription. toggleSubscription, reached by a click on the clock,
 * then updates ReminderManager and the icon's selected state. setData must run before any click,
 * because toggleSubscription reads data.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivovan.crawler.Model;
import com.brivovan.player.data.channel.TimedItem;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.reminder.ReminderManager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_live_competition)
public class LiveCompetitionItem extends RelativeLayout implements DataReceiver {
	
	@ViewById
	TextView timeView;
	
	@ViewById
	TextView nameView;
	
	@ViewById
	ImageView clockView;
	
	/**
	 * 闹钟相关数据存储对象
	 */
	TimedItem data;
	
	public LiveCompetitionItem(Context context) {
		super(context);
	}
	
	public LiveCompetitionItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LiveCompetitionItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Whether the match is already subscribed is asked of ReminderManager. The reminder is added or
	 * removed, and then the clock's selected state is flipped. data must already be set by setData.
	 */
	@Click
	void toggleSubscription() {
		final boolean selected = ReminderManager.getInstance().isExist(data);
		if (!selected) {
			//订阅
			int ret = ReminderManager.getInstance().addItem(data);
			// addItem's result picks the message: 2 shows the subscription-full text, and every
			// other value shows the success text.
			int resId = R.string.subscribe_success;
			switch (ret) {
			case 2:
				resId = R.string.subscribe_full;
				break;
			}
			Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
		}
		else {
			//取消订阅
			ReminderManager.getInstance().removeItem(data);
			Toast.makeText(getContext(), R.string.subscribe_cancel, Toast.LENGTH_SHORT).show();
		}
		clockView.setSelected(!selected);
	}

	/**
	 * A null model changes nothing. A non-null model must be a TimedItem, and it is kept in data
	 * for later clicks.
	 */
	@Override
	public void setData(Model model) {
		if (model != null) {
			final TimedItem dataItem = (TimedItem) model;
			data = dataItem;
			String time = dataItem.getTime();
			timeView.setText(time);
			// A live match shows a play icon and is not clickable, so toggleSubscription cannot
			// run for it. Otherwise the clock is made clickable again, which matters when a row is
			// reused for a later match, and its selected state mirrors whether a reminder exists.
			if (dataItem.getLive()) {
				clockView.setImageResource(R.drawable.right_play_btn);
				clockView.setClickable(false);
			}
			else {
				clockView.setClickable(true);
				clockView.setImageResource(R.drawable.right_clock_icon);
				boolean sub = ReminderManager.getInstance().isExist(dataItem);
				clockView.setSelected(sub);
			}
			
			String name = dataItem.getName();
			// Only the first space becomes a line break. For example, "Final TeamA-TeamB" becomes
			// "Final<br>TeamA-TeamB", which Html.fromHtml shows on two lines. A name with no space
			// stays on one line.
			name = name.replaceFirst(" ", "<br>");
			nameView.setText(Html.fromHtml(name));
		}
	}

}
