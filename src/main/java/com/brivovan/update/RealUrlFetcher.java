/*
 * Resolves a download URL by sending a GET StringRequest for reqUrl plus url on its own Volley
 * queue. The JSON reply goes to RealUrlSuccessListener and failures go to RealUrlErrorListener,
 * and both report through realUrlListener. withReqUrl, withUrl and the callback must be set before
 * start().
 */
package com.brivovan.update;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class RealUrlFetcher extends Thread{
    private String reqUrl;
    private String url;
    private Context context;
    private RequestQueue requestQueue;
    RealUrlCallback realUrlListener;

    public RealUrlFetcher(Context context){
        this.context = context;
        requestQueue = Volley.newRequestQueue(this.context);
    }

    private void sendRealUrlRequest() {
        // The two parts are joined with no separator. run() only enqueues the request, so the
        // result arrives through Volley's callbacks after this thread has ended.
        StringRequest request = new StringRequest(this.reqUrl + this.url , new RealUrlSuccessListener(this),
        		new RealUrlErrorListener(this));
        requestQueue.add(request);
    }

    public void run() {
        sendRealUrlRequest();
    }

    public void setRealUrlListener(RealUrlCallback realUrlListener){
        this.realUrlListener = realUrlListener;
    }

    public RealUrlFetcher withReqUrl(String url) {
        this.reqUrl = url;
        return this;
    }

    public RealUrlFetcher withUrl(String url) {
        this.url = url;
        return this;
    }
}
