/*
 * Focusable ad panel that shows an AdItem's description and QR code, plus a main image for one ad
 * type. RecommendAdLayout_ inflates exit_ad_layout, fills the three @ViewById fields and then
 * calls initViews.
 */
package com.brivovan.wisplive.ui.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovan.crawler.Model;
import com.brivovan.ui.base.DataReceiver;
import com.brivovan.ui.components.NKNetworkImageView;
import com.brivovan.wisplive.R;
import com.brivovan.wisplive.config.AdItem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.exit_ad_layout)
public class RecommendAdLayout extends RelativeLayout implements DataReceiver {

	@ViewById
	NKNetworkImageView imageView;
	
	@ViewById
	NKNetworkImageView qrCodeView;
	
	@ViewById
	TextView descText;
	
	public RecommendAdLayout(Context context) {
		super(context);
	}
	public RecommendAdLayout(Context context, AttributeSet attrs){
		super(context,attrs);
	}
	public RecommendAdLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@AfterViews
	void initViews(){
		// The panel takes focus as one unit, and its image and text children can't take it.
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}
	
	@Override
	public void setData(Model data) {
		// A null model leaves the views unchanged; any other model must be an AdItem, or the cast
		// throws.
		if(data!=null){
			AdItem adItem = (AdItem) data;
			descText.setText(adItem.getDesc());
			qrCodeView.setImageUrl(adItem.getQrCodeUrl());
			// Only type 2 loads the main image; every other type hides it with GONE.
			if(adItem.getType() == 2){
				imageView.setImageUrl(adItem.getImageUrl());
			}
			else imageView.setVisibility(View.GONE);
		}
	}
	
}
