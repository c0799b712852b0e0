/*
 * Receives title button clicks; isLeft tells the left button from the right.
 */
package com.brivovan.ui.components;

import android.view.View;

public interface TitleListener {
    void onTitleBtnClick(View v, boolean isLeft);
}
