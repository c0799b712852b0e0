package com.brivovan.nktvlib.ui;

import android.view.View;

/**
 * Receives the view whose selected state changed, with its new state.
 */
public interface ItemSelectedListener {
	public void onItemSelected(View view, boolean selected);
}
