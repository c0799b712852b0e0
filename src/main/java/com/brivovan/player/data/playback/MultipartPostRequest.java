/*
 * Posts a multipart form describing a playable channel and, on success, appends the signal URL
 * from the reply to that channel's play URLs. Callers set the channel with withPlayData, the
 * labels with withLables and extra fields with addPart or setPartsHash before request runs.
 * buildRequest builds a fresh entity from fixed device and version fields plus the caller's
 * fields. It attaches the two listeners, which report back as message 0 or 1 on the inherited
 * handler.
 */
package com.brivovan.player.data.playback;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.brivovan.crawler.VolleyPage;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.schedule.SignalUrlData;
import com.brivovan.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartPostRequest extends VolleyPage {

    /**
     * A HashMap's iteration order is unspecified, so the order of these caller parts in the body
     * is also unspecified.
     */
    private HashMap<String, String> parts = new HashMap<String, String>();
    private PlayableChannel playItem;

    private String labels;
    /**
     * buildEntity replaces this on every call, so parts from an earlier request never accumulate.
     */
    private MultipartEntity multipartEntity;

    public MultipartPostRequest(Context context) {
        super(context);
    }

    /**
     * Adds the fixed fields: device model, labels, the channel's name and URL, the OS release, the
     * request URL and two constants. playItem must be set first, because a null playItem throws
     * NullPointerException here, and only UnsupportedEncodingException is caught.
     */
    private void addCommonParts() {
        try {
            multipartEntity.addPart("jixing", new StringBody(android.os.Build.MODEL, Charset.forName("UTF-8")));
            multipartEntity.addPart("labels", new StringBody(labels, Charset.forName("UTF-8")));
            multipartEntity.addPart("signaltitle", new StringBody(playItem.getName(), Charset.forName("UTF-8")));
            multipartEntity.addPart("versioncode", new StringBody("47", Charset.forName("UTF-8")));
            multipartEntity.addPart("channel", new StringBody("baidu", Charset.forName("UTF-8")));
            multipartEntity.addPart("ourl", new StringBody(playItem.getUrl(), Charset.forName("UTF-8")));
            multipartEntity.addPart("version", new StringBody(android.os.Build.VERSION.RELEASE, Charset.forName("UTF-8")));
            // This uses the inherited requestUrl field, not the value returned by getRequestUrl.
            multipartEntity.addPart("neiyeurl", new StringBody(requestUrl, Charset.forName("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Request buildRequest() {
        com.brivovan.net.MultipartPostRequest request = new com.brivovan.net.MultipartPostRequest(getRequestUrl(),
                new MultipartErrorListener(this),
                new MultipartResponseListener(this));
        request.addHeader("User-Agent", "Apache-HttpClient/UNAVAILABLE (java 1.4)");
        buildEntity();
        request.setEntity(multipartEntity);
        return request;
    }

    public void addPart(String key, String value) {
        parts.put(key, value);
    }


    @Override
    protected String getRequestBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            buildEntity();
            multipartEntity.writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        String body = new String(bos.toByteArray(), Charset.forName("UTF-8"));
        Logger.d("multi body:" + body);
        return body;
    }

    /**
     * Common fields go in first, then caller parts; an encoding exception stops the loop, and the
     * remaining caller parts are skipped.
     */
    protected void buildEntity() {
        multipartEntity = new MultipartEntity();
        addCommonParts();
        try {
            Set<String> keySet = parts.keySet();
            Iterator<String> it = keySet.iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = parts.get(key);
                // Caller parts are UTF-8 like the common fields.
                multipartEntity.addPart(key, new StringBody(value, Charset.forName("UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.e("UnsupportedEncodingException");
        }
    }

    public PlayableChannel getItemData() {
        return playItem;
    }

    @Override
    public String getRequestUrl() {
        return "http://m.zhibo8.cc/pindao/getData.php";
    }

    @Override
    public boolean parseContent(String response) {
        Logger.i("multi data:" + response);
        boolean result = false;
        try {
            SignalUrlData signalUrlData = JSONObject.parseObject(response, SignalUrlData.class);
            model = signalUrlData;
            if (null != playItem && null != signalUrlData) {
                String url = signalUrlData.getUrl();
                playItem.addPlayUrl(url);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void request() {
        super.request();
    }

    /**
     * Replaces rather than merges: the entries are copied in, so later changes to the argument map
     * do not reach this request.
     */
    public void setPartsHash(HashMap<String, String> parts) {
        this.parts.clear();
        this.parts.putAll(parts);
    }

    public MultipartPostRequest withLables(String labels) {
        this.labels = labels;
        return this;
    }

    public MultipartPostRequest withPlayData(PlayableChannel playItem) {
        this.playItem = playItem;
        return this;
    }
}
