/*
 * Lets a caller choose the view focus moves to from focused in direction.
 */
package com.brivovan.nktvlib.ui;

import android.view.View;

public interface FocusSearchListener {
	public View onFocusSearch(View focused, int direction);

}
