package com.brivovan.net;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Constant policy: the timeout is always 3000 ms and a request is retried at most 3 times; the
 * next retry hands the error on.
 */
class FixedRetryPolicy implements RetryPolicy {
	final JsonStringRequest request;
	private int retried = 0;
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
	public void retry(VolleyError error) throws VolleyError {
		if (++retried > getCurrentRetryCount()) {
			throw error;
		}
	}
}
