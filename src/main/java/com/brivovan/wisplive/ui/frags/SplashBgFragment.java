/*
 * Splash background whose layout holds bgImage. After the views are bound, it makes that image
 * visible only when the R.string.channel resource equals the fixed value compared here; otherwise
 * the layout's own visibility stays.
 */
package com.brivovan.wisplive.ui.frags;

import android.view.View;
import android.widget.ImageView;

import com.brivovan.ui.base.TaggedFragment;
import com.brivovan.wisplive.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.splash_bg_layout)
public class SplashBgFragment extends TaggedFragment {
    @ViewById ImageView bgImage;

    @AfterViews
    void showChannelBackground() {
        if (getResources().getString(R.string.channel).equals("znds"))
            bgImage.setVisibility(View.VISIBLE);
    }
}
