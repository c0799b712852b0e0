/*
 * Builds the Intent that opens GameActivity_ with protocolType, requestUrl and title extras, and
 * launches it from a framework Fragment, a support Fragment or a Context. The constructor used
 * decides which fragment field is set, and startForResult checks them in turn so the result
 * returns to whoever asked.
 */
package com.brivovan.wisplive.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class GameIntentBuilder
    extends ActivityIntentBuilder<GameIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public GameIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), GameActivity_.class);
        this.fragment = fragment;
    }

    public GameIntentBuilder(Context context) {
        super(context, GameActivity_.class);
    }

    public GameIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), GameActivity_.class);
        supportFragment = fragment;
    }

    public GameIntentBuilder protocolType(int protocolType) {
        // Each setter stores one extra under a fixed key and returns this builder, so calls chain,
        // e.g. protocolType(1).requestUrl(url).title(name) before starting.
        return super.extra("protocolType", protocolType);
    }

    public GameIntentBuilder requestUrl(String requestUrl) {
        return super.extra("requestUrl", requestUrl);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // The Fragment overload that takes options exists only from API 16, so older
                // devices start without lastOptions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // With no fragment, an Activity context can receive the result; any other Context
                // can only start the activity, and requestCode is dropped there.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

    public GameIntentBuilder title(String title) {
        return super.extra("title", title);
    }

}
