/*
 * Single-method callback that receives key-down events and reports whether it handled them.
 */
package com.brivovan.nktvlib.ui;

import android.view.KeyEvent;

public interface KeyDownCallback {
	boolean onKeyDown(int keyCode, KeyEvent event);
}
