/*
 * Passes a successful Volley response body to the page's handleResponse, which parses it and posts
 * the result.
 */
package com.brivovan.crawler;

import com.android.volley.Response;

/**
 * 成功返回监听
 */
class VolleySuccessListener implements Response.Listener<String> {
    final JsonPage page;

    VolleySuccessListener(final JsonPage page) {
        this.page = page;
    }

    @Override
    public void onResponse(final String response) {
        page.handleResponse(response, true);
    }
}
