/*
 * Reports a right button click to the title listener with isLeft false; unlike the left button, it
 * has no back action.
 */
package com.brivovan.ui.components;

import android.view.View;

class TitleRightClickListener implements View.OnClickListener {
    final TitleLayout titleLayout;

    TitleRightClickListener(TitleLayout layout) {
        this.titleLayout = layout;
    }

    @Override
    public void onClick(View view) {
        if (titleLayout.titleListener != null) {
            titleLayout.titleListener.onTitleBtnClick(view, false);
        }
    }
}
