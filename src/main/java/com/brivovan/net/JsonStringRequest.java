/*
 * Volley string request that sends a text body with headers set by the caller. It keeps the
 * response headers so that a Set-Cookie value can be read afterwards. Response bytes are decoded
 * with the charset named in the headers. If that charset is unsupported, the platform default is
 * used. The body constructor also installs a FixedRetryPolicy, which getRetryPolicy returns in
 * place of Volley's default.
 */
package com.brivovan.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsonStringRequest extends StringRequest {

	private String body;
	private RetryPolicy policy;
	private Map<String, String> headers;
	/**
	 * Null until parseNetworkResponse has decoded a response with its declared charset.
	 */
	private Map<String, String> responseHeaders;

	public JsonStringRequest(final int method, final String url,
							 final Listener<String> listener,
							 final ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.headers = new HashMap<String, String>();
	}

	/**
	 * Only this constructor sets a body and installs FixedRetryPolicy; the four-argument
	 * constructor keeps Volley's default policy.
	 */
	public JsonStringRequest(final int method, final String url,
							 final String body,
							 final Listener<String> listener,
							 final ErrorListener errorListener) {

		this(method, url, listener, errorListener);
		this.body = body;
		policy = new FixedRetryPolicy(this);
		// Clears the map that the other constructor has just created, so headers must be added
		// after construction.
		clearHeaders();
	}

	public void addHeader(final String key, final String value) {
		headers.put(key, value);
	}

	public void clearHeaders() {
		headers.clear();
	}

	@Override
	public byte[] getBody() {
		// Precondition: the request was built with the body constructor, which is the only one
		// that sets body.
		return body.getBytes();
	}

	@Override
	public String getBodyContentType() {
		return "text/json;charset=UTF-8";
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	public String getResponseCookie(){
		if(responseHeaders != null){
			Set<Map.Entry<String, String>> set = responseHeaders.entrySet();
			if(set != null){
				for(final Map.Entry<String, String> entry : set){
					// The key match ignores case, and the first Set-Cookie entry found is
					// returned. An empty string means there was no such header or no parsed
					// response yet.
					if((entry.getKey()).equalsIgnoreCase("Set-Cookie")){
						return entry.getValue();
					}
				}
			}
		}

		return "";
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		return policy != null ? policy : super.getRetryPolicy();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// Only reached when the charset is supported. On the fallback path responseHeaders
			// stays unset, so getResponseCookie returns an empty string.
			responseHeaders = response.headers;
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}
}
