package com.brivovan.net;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Constant policy: the timeout is always 3000 ms, the retry count is always 3, and retry changes
 * no state.
 */
class FixedRetryPolicy implements RetryPolicy {
	final JsonStringRequest request;
	FixedRetryPolicy(final JsonStringRequest request) {
		this.request = request;
	}

	@Override
	public int getCurrentRetryCount() {
		return 3;
	}

	@Override
	public int getCurrentTimeout() {
		return 3000;
	}

	@Override
	public void retry(VolleyError error) {
	}
}
