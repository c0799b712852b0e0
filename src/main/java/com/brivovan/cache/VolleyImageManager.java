/*
 * Schedules Volley image requests around one shared list of PendingImageRequest entries. getImage
 * adds a url or moves it to the front, then calls scheduleDispatch. That either starts one entry
 * at once or posts delayed messages to RequestHandler, which later run dispatchPending.
 * RequestListener removes the matching entry when its response or error arrives and schedules
 * again.
 */
package com.brivovan.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.brivovan.net.CallbackImageRequest;
import com.brivovan.net.ImageResultCallback;

import java.util.Stack;

public class VolleyImageManager
{
    private final String tag = "ImageReqWrapper";
    private final int stateIdle = 0;
    private final int stateLoading = 1;
    /**
     * Limit for starting a request at once; dispatchPending and the delay guard use twice this
     * value, 120, as their cap.
     */
    private static int maxConcurrentRequests = 60;
    /**
     * Used as an indexed list rather than as a stack: new entries are appended, repeated idle ones
     * move to index 0, and every scan runs upward from index 0.
     */
    Stack<PendingImageRequest> requests = new Stack<PendingImageRequest>();

    private RequestQueue requestQueue = null;

    private Resources resources;

    private Handler handler;
    private static VolleyImageManager instance = null;

    /**
     * Set when a delayed pair is posted and cleared by its second message, so at most one pair is
     * pending.
     */
    boolean scheduled = false;

    public VolleyImageManager()
    {
        handler = new RequestHandler(this);
    }

    PendingImageRequest findRequest(String url)
    {
        for (int i = 0; i < this.requests.size(); ++i)
        {
            PendingImageRequest request = this.requests.get(i);

            if (request.getUrl().equals(url))
            {
                return request;
            }
        }
        return null;
    }

    /**
     * 启动所有空闲的请求
     */
    final void dispatchPending()
    {
        // started begins at the current loading count, so with 110 loading the loop starts 11 idle
        // entries and breaks at 121; at least one entry is started even when the count is already
        // over 120.
        int loadingCount = countLoading();
        Log.i(tag, "loading image add start:" + loadingCount + " size:" + requests.size());
        PendingImageRequest request;
        int started = loadingCount;
        for (int i = 0; i < this.requests.size(); ++i)
        {
            request = this.requests.get(i);
            if (request.getState() == this.stateIdle)
            {
                this.startRequest(request);
                if (++started > maxConcurrentRequests * 2)
                {
                    break;
                }
            }
        }
        Log.i(tag, "loading image add end:" + countLoading() + " size:" + requests.size());
    }

    private int countLoading()
    {
        PendingImageRequest request;
        int loadingCount = 0;

        for (int i = 0; i < requests.size(); ++i)
        {
            request = requests.get(i);
            if (request.getState() == stateLoading)
            {
                loadingCount++;
            }
        }
        return loadingCount;
    }

    public static void get(Context context, String url, ImageResultCallback callback, int lazyload, int errorImgId)
    {
        VolleyImageManager.getInstance().getImage(context, url, callback, lazyload, errorImgId);
    }

    public static VolleyImageManager getInstance()
    {
        if (instance == null)
        {
            instance = new VolleyImageManager();
        }
        return instance;
    }

    /**
     * The first call creates the Volley queue and initialises ImageCache; a null or empty url adds
     * nothing.
     */
    public void getImage(Context context, String url, ImageResultCallback listener, int lazyload, int errorImgId)
    {
        if (this.requestQueue == null)
        {
            this.requestQueue = Volley.newRequestQueue(context);
            ImageCache.getInstance().init(context.getApplicationContext());
        }

        if (this.resources == null)
        {
            this.resources = context.getResources();
        }

        if (!TextUtils.isEmpty(url))
        {
            // 查找之前是否已经请求过并保存下来
            PendingImageRequest request = findRequest(url);
            // An existing entry keeps its original listener and sizes; if isLoading is false, the
            // entry moves to index 0 and is started before older entries.
            if (request != null)
            {
                if (!request.isLoading())
                {
                    // 再次请求，移动到前面
                    requests.remove(request);
                    requests.insertElementAt(request, 0);
                }
            }
            else
            {
                request = new PendingImageRequest(this, listener, url, lazyload, errorImgId);
                requests.addElement(request);
            }

            scheduleDispatch();
        }
    }

    final void scheduleDispatch()
    {
        // 当前正在加载数
        int loadingCount = countLoading();
        // At or below the limit, one call starts only the first entry whose isLoading is false, so
        // 60 loading entries can become 61.
        if (loadingCount <= maxConcurrentRequests)
        {
            PendingImageRequest request;
            for (int i = 0; i < this.requests.size(); ++i)
            {
                request = this.requests.get(i);
                if (!request.isLoading())
                {
                    this.startRequest(request);
                    return;
                }
            }
            return;
        }
        else
        {
            // Nothing is posted while a pair is pending or once 120 are loading. Example: 250
            // entries give delay 250/60 = 4, so dispatchPending runs after 40 ms and scheduled
            // clears after 4000 ms.
            if (!(this.scheduled || loadingCount >= maxConcurrentRequests * 2))
            {
                this.scheduled = true;
                int delay = requests.size() / maxConcurrentRequests;
                this.handler.sendEmptyMessageDelayed(0, delay * 10);
                this.handler.sendEmptyMessageDelayed(1, delay * 1000);
            }
        }
    }

    private void startRequest(PendingImageRequest request)
    {
        // The entry is marked loading only after its request has been queued; its listener finds
        // the entry again by url.
        RequestListener listener = new RequestListener(this);
        CallbackImageRequest imageRequest = new CallbackImageRequest(request.getUrl(), listener,
                request.getMaxWidth(), request.getMaxHeight(), Bitmap.Config.ARGB_8888);
        this.requestQueue.add(imageRequest);
        request.setState(stateLoading);
    }
}
