/*
 * Grid cell that displays a ChannelGroup: the icon URL goes to an NKNetworkImageView and the name
 * to a TextView. The icon and title fields are bound by CatGridItem_ after inflation, so setData
 * needs an instance built that way.
 */
package com.brivovan.wisplive.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovan.crawler.Model;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.ui.components.NKNetworkImageView;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.config.ChannelGroup;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_grid)
public class CatGridItem extends RelativeLayout implements DataReceiver {
	@ViewById NKNetworkImageView icon;
	@ViewById TextView title;
	public CatGridItem(Context context) {
		super(context);
	}
	public CatGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CatGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setData(Model data) {
		// A null model leaves the cell's previous contents in place. Any non-null model must be a
		// ChannelGroup or the cast throws.
		if (data != null) {
			ChannelGroup cate = (ChannelGroup) data;
			icon.setImageUrl(cate.getIcon());
			title.setText(cate.getName());
		}
	}
}
