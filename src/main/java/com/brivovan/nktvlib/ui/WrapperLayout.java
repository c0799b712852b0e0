/*
 * Container frame for an ItemWrapper that forwards clicks and selection to the wrapped view.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class WrapperLayout extends FrameLayout {
	final ItemWrapper owner;
	public WrapperLayout(ItemWrapper owner, Context context) {
		super(context);
		this.owner = owner;
	}
	
	public View getSubView() {
		return owner.innerView;
	}
	
	@Override
	public boolean performClick() {
		return owner.innerView.performClick();
	}
	
	@Override
	public void setSelected(boolean selected) {
		// With reselected false, neither the inner view nor the container changes selection state.
		if (owner.reselected) {
			owner.innerView.setSelected(selected);
			super.setSelected(selected);
		}
	}
}
