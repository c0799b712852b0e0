package com.brivovan.wisplive.ui.container;

import android.view.View;

public abstract interface TitleBtnClickListener {

	/**
	 * isLeft is true for the left image and false for the right one.
	 */
	void onTitleBtnClick(View view, boolean isLeft);

}
