/*
 * Callback for title bar image clicks; isLeft is true for the left image and false for the right
 * one.
 */
package com.brivovan.wisplive.ui.container;

import android.view.View;

public interface TitleBtnClickListener {

	void onTitleBtnClick(View view, boolean isLeft);

}
