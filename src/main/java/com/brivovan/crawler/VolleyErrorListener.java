/*
 * Records the Volley error's localized message as the page's errorMessage, then reports failure
 * through handleResponse, which posts message 1 unless the page is cancelled.
 */
package com.brivovan.crawler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brivovan.utils.Logger;

/**
 * 失败监听
 */
class VolleyErrorListener implements Response.ErrorListener {
    final JsonPage page;

    VolleyErrorListener(final JsonPage page) {
        this.page = page;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        this.page.errorMessage = error.getLocalizedMessage();
        Logger.debug("", "err:" + page.errorMessage);
        page.handleResponse(page.errorMessage, false);
    }
}
