/*
 * A RelativeLayout with no children of its own that accepts any model, including null, as a
 * DataReceiver and shows nothing for it.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brivovan.crawler.Model;
import com.brivovan.ui.base.DataReceiver;

public class DefaultViewItem extends RelativeLayout implements DataReceiver {

	public DefaultViewItem(Context context) {
		super(context);
	}

	public DefaultViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DefaultViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(Model data) {
	}
}
