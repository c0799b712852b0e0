/*
 * POST request whose body is a multipart entity. The entity is turned into bytes each time getBody
 * runs. The body carries headers set by the caller, and the response comes back as a string. The
 * content type is taken from the same entity, so body and header match after setEntity. An empty
 * entity is created at construction and can be replaced before the request is queued.
 */
package com.brivovan.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

public class MultipartPostRequest extends Request<String> {

	private final Listener<String> listener;
	/**
	 * Read by both getBody and getBodyContentType; replace it with setEntity before the request is
	 * added to the queue.
	 */
	private MultipartEntity entity;
	private Map<String, String> headers;

	public MultipartPostRequest(final String url,
			final ErrorListener errListener, final Listener<String> listener) {
		super(Method.POST, url, errListener);
		this.listener = listener;
		this.headers = new HashMap<String, String>();
		this.entity = new MultipartEntity();
	}

	public void addHeader(final String key, final String value) {
		headers.put(key, value);
	}

	public void clearHeaders() {
		headers.clear();
	}

	public void setEntity(final MultipartEntity entity) {
		this.entity = entity;
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			entity.writeTo(bos);
		} catch (IOException e) {
			// An IOException is only logged, and whatever bytes were written before it are
			// returned.
			VolleyLog.e("IOException writing to ByteArrayOutputStream");
		}
		return bos.toByteArray();
	}

	@Override
	public String getBodyContentType() {
		return entity.getContentType().getValue();
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	protected Response<String> parseNetworkResponse(final NetworkResponse response) {
		// Decodes with the platform default charset and passes getCacheEntry() as the cache entry
		// instead of parsing the response's cache headers.
		return Response.success(new String(response.data), getCacheEntry());
	}
}
