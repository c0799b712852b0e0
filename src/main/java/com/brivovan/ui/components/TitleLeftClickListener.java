/*
 * Reports a left button click to the title listener with isLeft true. Then, when finishOnBack is
 * set, it calls onBackPressed on the layout's context, which must be an Activity.
 */
package com.brivovan.ui.components;

import android.app.Activity;
import android.view.View;

class TitleLeftClickListener implements View.OnClickListener {
    final TitleLayout titleLayout;

    TitleLeftClickListener(TitleLayout layout) {
        this.titleLayout = layout;
    }

    @Override
    public void onClick(View view) {
        if (titleLayout.titleListener != null) {
            titleLayout.titleListener.onTitleBtnClick(view, true);
        }
        if (titleLayout.finishOnBack) {
            ((Activity) titleLayout.getContext()).onBackPressed();
        }
    }
}
