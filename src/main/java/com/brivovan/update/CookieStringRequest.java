/*
 * Volley string request whose headers and body are set by the caller and which keeps the headers
 * of the parsed response, so the Set-Cookie value can be read afterwards. getResponseCookie only
 * has data once parseNetworkResponse has run on Volley's worker thread.
 */
package com.brivovan.update;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class CookieStringRequest extends StringRequest {

	/**
	 * getHeaders returns this map as it stands, and a later put on the same key replaces the
	 * earlier value.
	 */
	private Map<String, String> headers = new HashMap<String, String>();
	private Map<String, String> responseHeaders;
	private String body;

	public CookieStringRequest(int method, String url, Listener<String> listener, ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	public void setHeader(Map<String, String> customerHeaders) {
		this.headers.putAll(customerHeaders);
	}

	public CookieStringRequest(int method, String url, String json, Listener<String> listener, ErrorListener errorListener) {
		this(method, url, listener, errorListener);
		this.body = json;
		// This runs after the delegated constructor, while the map is still empty.
		clearHeaders();
	}
	
	public void addHeader(String key, String value) {
		this.headers.put(key, value);
	}
	
	public void clearHeaders() {
		this.headers.clear();
	}

	@Override
	public byte[] getBody() {
		return body.getBytes();

	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
	
	/**
	 * Header names are matched ignoring case, and the first Set-Cookie entry is returned; "" comes
	 * back when no response was parsed or none matched.
	 */
	public String getResponseCookie() {
		if (responseHeaders != null) {
			Set<Entry<String, String>> entrySet = responseHeaders.entrySet();
			if (entrySet != null) {
				for (Entry<String, String> entry : entrySet) {
					if (entry.getKey().equalsIgnoreCase("Set-Cookie")) {
						return entry.getValue();
					}
				}
			}
		}
		return "";
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// The headers are stored only when the charset decode succeeds; on the fallback path
			// the field keeps its earlier value, which is null on a fresh request.
			this.responseHeaders = response.headers;
		} catch (UnsupportedEncodingException e) {
			// The fallback decodes with the platform default charset.
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

}
