/*
 * Wraps an item view in a WrapperLayout container that the list places, focuses and selects, while
 * the item view itself is made non-focusable. Position is kept on the wrapper and the id on the
 * container, so setView can swap the inner view without losing either.
 */
package com.brivovan.nktvlib.ui;

import android.content.Context;
import android.view.View;

public class ItemWrapper {
	private boolean animEnabled = false;
	private int animValue;
	private int position;
	/**
	 * Read by WrapperLayout.setSelected; false makes selection calls on the container do nothing.
	 */
	boolean reselected = true;
	private WrapperLayout container;
	
	View innerView;
	public ItemWrapper(View view, Context context) {
		container = new WrapperLayout(this, context);
		setView(view);
	}

	public int getId() {
		return container.getId();
	}
	public View getInnerView() {
		return innerView;
	}
	public int getPosition() {
		return position;
	}
	
	public View getView() {
		return container;
	}
	public void setAnimOption(boolean enabled, int animType) {
		this.animEnabled = enabled;
		this.animValue = animType;
	}
	public void setId(int id) {
		container.setId(id);
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public void setReselected(boolean reselected) {
		this.reselected = reselected;
	}
	
	public void setView(View newView) {
		// Focus stays with the container, not the wrapped view.
		newView.setFocusable(false);
		newView.setVisibility(View.VISIBLE);
		if (this.innerView != null) {
			// The new view is measured before the old one is detached, while the old measured
			// width can still be read.
			newView.measure(innerView.getMeasuredWidth(), newView.getMeasuredHeight());
			container.removeView(innerView);
		}
		container.addView(newView);
		this.innerView = newView;
	}
}
