/*
 * Builds the Intent that opens MainActivity_, with no extras of its own, from a framework
 * Fragment, a support Fragment or a Context; startForResult routes the launch through whichever
 * was given so the result comes back there.
 */
package com.brivovan.wisplive.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class MainIntentBuilder
    extends ActivityIntentBuilder<MainIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public MainIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), MainActivity_.class);
        this.fragment = fragment;
    }

    public MainIntentBuilder(Context context) {
        super(context, MainActivity_.class);
    }

    public MainIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), MainActivity_.class);
        supportFragment = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
        // A support Fragment takes priority and is started with only the intent and request code,
        // so lastOptions are not passed on this path.
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                // Framework fragments accept lastOptions only from API 16; older devices use the
                // two-argument call.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                // With no fragment, only an Activity context can deliver a result; ActivityCompat
                // passes lastOptions where the platform supports them.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
    }

}
