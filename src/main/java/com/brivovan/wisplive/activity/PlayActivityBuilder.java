/*
 * Builds the launch intent for PlayActivity_ and starts it from a Context, a framework Fragment or
 * a support Fragment. The three typed setters add detailUrl, labels and protocolType extras
 * through the inherited extra(), and each returns the builder so calls can be chained.
 * startForResult then launches from whichever host the builder was created with, so the result
 * returns to that fragment or activity.
 */
package com.brivovan.wisplive.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PlayActivityBuilder extends ActivityIntentBuilder<PlayActivityBuilder> {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public PlayActivityBuilder(Context context) {
        super(context, PlayActivity_.class);
    }

    /**
     * Takes the fragment's activity as the context, so the fragment must already be attached; the
     * fragment itself is kept so that it launches and gets the result.
     */
    public PlayActivityBuilder(Fragment fragment) {
        super(fragment.getActivity(), PlayActivity_.class);
        this.fragment = fragment;
    }

    public PlayActivityBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), PlayActivity_.class);
        this.supportFragment = fragment;
    }

    public PlayActivityBuilder detailUrl(String detailUrl) {
        return super.extra("detailUrl", detailUrl);
    }

    public PlayActivityBuilder labels(String labels) {
        return super.extra("labels", labels);
    }

    public PlayActivityBuilder protocolType(int protocolType) {
        return super.extra("protocolType", protocolType);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment != null) {
            supportFragment.startActivityForResult(this.intent, requestCode);
        } else if (fragment != null) {
            // Fragment.startActivityForResult with an options bundle exists from API 16, so older
            // systems drop lastOptions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
            } else {
                fragment.startActivityForResult(this.intent, requestCode);
            }
        } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), this.intent, requestCode, this.lastOptions);
        } else {
            // A plain Context cannot receive results, so the activity is started without the
            // requestCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                context.startActivity(this.intent, this.lastOptions);
            } else {
                context.startActivity(this.intent);
            }
        }
    }

}
