/*
 * Callback for resolving an update link. A resolved address goes to the owning UpdateThread's
 * downloadApk, while a failed lookup falls back to opening the original link with ACTION_VIEW.
 */
package com.brivovan.update;

import android.content.Intent;
import android.net.Uri;

class RealUrlRedirectListener implements RealUrlCallback {
    final UpdateThread owner;
    final Uri uri;

    RealUrlRedirectListener(UpdateThread owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onGetError(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.context.startActivity(intent);
    }

    @Override
    public void onGetRealUrl(String url) {
        owner.downloadApk(url);
    }
}
