/*
 * Shows one day tab, with a weekday line and an optional date line taken from a ProgramSource.
 * Every constructor makes the view focusable, so it can take focus during key navigation.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovan.crawler.Model;
import com.brivovan.player.data.channel.ProgramSource;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.wisplive.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_live_tab)
public class LiveTabItem extends LinearLayout implements DataReceiver {
	
	@ViewById
	TextView weekView;
	
	@ViewById
	TextView dateView;
	
	public LiveTabItem(Context context) {
		super(context);
		initFocusable(context);
	}
	
	public LiveTabItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFocusable(context);
	}
	
	public LiveTabItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFocusable(context);
	}
	
	void initFocusable(Context context) {
		this.setFocusable(true);
	}

	/**
	 * A null model changes nothing, and a non-null model must be a ProgramSource. For a non-null
	 * model the weekday is always set, while the date line is shown or hidden on each call.
	 */
	@Override
	public void setData(Model model) {
		if (model != null) {
			ProgramSource programSource = (ProgramSource) model;
			weekView.setText(programSource.getWeek());
			String dateText = programSource.getDate();
			// An empty or null date hides the date view, so a reused view shows no earlier date.
			if (!TextUtils.isEmpty(dateText)) {
				dateView.setVisibility(View.VISIBLE);
				dateView.setText(dateText);
			} else {
				dateView.setVisibility(View.GONE);
			}
		}
	}

}
