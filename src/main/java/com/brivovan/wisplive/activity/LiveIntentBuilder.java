/*
 * Builds the Intent that opens LiveActivity_ with htmlTag, protocolType, requestUrl and title
 * extras, launched from a framework Fragment, a support Fragment or a Context. Only one of the two
 * fragment fields is set, by the constructor chosen, and startForResult tries the support fragment
 * first, then the framework fragment, then the context.
 */
package com.brivovan.wisplive.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LiveIntentBuilder
    extends ActivityIntentBuilder<LiveIntentBuilder>
{

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;

    public LiveIntentBuilder(Fragment fragment) {
        super(fragment.getActivity(), LiveActivity_.class);
        this.fragment = fragment;
    }

    public LiveIntentBuilder(Context context) {
        super(context, LiveActivity_.class);
    }

    public LiveIntentBuilder(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), LiveActivity_.class);
        supportFragment = fragment;
    }

    public LiveIntentBuilder htmlTag(String htmlTag) {
        // Each setter writes one extra under its fixed key and returns the builder for chaining;
        // calling one twice overwrites the earlier value under the same key.
        return super.extra("htmlTag", htmlTag);
    }

    public LiveIntentBuilder protocolType(int protocolType) {
        return super.extra("protocolType", protocolType);
    }

    public LiveIntentBuilder requestUrl(String requestUrl) {
        return super.extra("requestUrl", requestUrl);
    }

    @Override
    public void startForResult(int requestCode) {
        if (supportFragment!= null) {
            supportFragment.startActivityForResult(intent, requestCode);
        } else {
            if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Options can be passed to a framework Fragment only on API 16 and above;
                    // below that the launch happens without lastOptions.
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    // Without a fragment, only an Activity context gets a result back; a
                    // non-Activity Context just starts the activity and requestCode is not used.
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

    public LiveIntentBuilder title(String title) {
        return super.extra("title", title);
    }

}
