/*
 * Caches images fetched by URL in three tiers: a soft-referenced memory map keyed by URL, a file
 * in the app's private files directory named by getFileName, and the network. loadDrawable and
 * loadLocalImage check these tiers in that order, and only loadDrawable and getImageToCache fall
 * back to a download. addImageUrl feeds a preload queue that runs one URL at a time through
 * queueHandler and PreloadTask. saveBitmapAsync pushes onto a stack that a background thread
 * drains. getInstance gives the shared loader, and loadState and currentUrl are fields shared by
 * every load on it.
 */
package com.brivovan.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

import com.brivovan.net.RequestManager;
import com.brivovan.utils.Logger;

/**
 * 异步进行图片加载和处理
 */
public class ImageLoader
{
    private static final String TAG = ImageLoader.class.getName();
    /**
     * Filled once by getInstance and returned on every later call.
     */
    private static ImageLoader instance;
    /**
     * Set by init. Only loadLocalDrawable and readFileToDrawable read it, for Resources; all file
     * access goes through RequestManager.getContext() instead.
     */
    private Context context;
    /**
     * Keys are the requested URLs. Values are soft references, so the GC may clear a bitmap at any
     * time, and every read must check get() for null.
     */
    private ConcurrentHashMap<String, SoftReference<Bitmap>> memoryCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
    /**
     * Filled by saveBitmapAsync. SaveQueueWorker drains it from index 0, so the oldest entry is
     * written first.
     */
    Stack<PendingBitmap> saveQueue = new Stack<PendingBitmap>();
    /**
     * Receives the start message 3 that addImageUrl sends when an idle queue gets its first URL.
     */
    Handler queueHandler = new QueueHandler(this);
    /**
     * Index 0 is the URL being preloaded right now. QueueHandler removes it when its result
     * arrives.
     */
    ArrayList<String> urlQueue = new ArrayList<String>();
    /**
     * True while the preload queue is running. addImageUrl sets it and QueueHandler clears it when
     * the queue empties, so only one start message (3) is sent per run.
     */
    static boolean loading = false;
    /**
     * A plain ArrayList, so the same listener can be added twice, and remove takes out one match
     * found by equals.
     */
    ArrayList<QueueListener> queueCallbacks = new ArrayList<QueueListener>();

    /**
     * Set from the queue head just before each PreloadTask runs. The task reads it in the
     * background.
     */
    static String currentUrl;
    // 1：加载成功，0：加载失败
    int loadState;

    {
        // Every instance starts its own save thread, whose loop never ends.
        startSaveThread();
    }

    /**
     * Requires urlQueue to be non-empty, since get(0) throws otherwise.
     */
    final void loadNextInQueue()
    {
        // The head stays in urlQueue while it loads, so isInQueue keeps reporting it and
        // loadLocalImage returns null for it until QueueHandler removes it.
        currentUrl = urlQueue.get(0);
        // Each URL gets a new task, which is given only this loader and finds its URL through
        // currentUrl.
        new PreloadTask(this).execute();
    }

    /**
     * Returns false for a null or empty URL.
     */
    private boolean isInQueue(String imageUrl)
    {
        if (!TextUtils.isEmpty(imageUrl))
        {
            // Linear scan, the same result as urlQueue.contains for a non-empty URL.
            for (int i = 0; i < urlQueue.size(); i++)
            {
                if (imageUrl.equals(urlQueue.get(i)))
                {
                    return true;
                }
            }
        }
        return false;

    }

    private void startSaveThread()
    {
        new Thread(new SaveQueueWorker(this)).start();
    }

    /**
     * Created lazily on first call. init must be called before the drawable methods, because they
     * need context for Resources.
     */
    public static ImageLoader getInstance()
    {
        if (instance == null)
        {
            instance = new ImageLoader();

        }
        return instance;
    }

    /**
     * Takes a URL, not a file path. Returns null on any failure and sets loadState to 1 or 0 to
     * match the result.
     */
    protected Bitmap downloadBitmap(String fullFilePath)
    {
        InputStream dis = null;
        Bitmap bitmap = null;
        try
        {
            // If getContent returns anything other than an InputStream, the cast throws and the
            // outer catch sets loadState to 0.
            dis = (InputStream) new URL(fullFilePath).getContent();

            try
            {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at half width and height, e.g. an 800x600 source gives 400x300, so a
                // quarter of the pixels.
                options.inSampleSize = 2;
                // decodeStream returns null instead of throwing when the bytes are not a decodable
                // image, which the branch below records as 0.
                bitmap = BitmapFactory.decodeStream(dis, null, options);

                if (bitmap != null)
                {
                    loadState = 1;
                }
                else
                {
                    loadState = 0;
                }
            }
            catch (OutOfMemoryError err)
            {
                Logger.i(TAG, "AsyncImageLoader.loadImageFromUrl()");
                // Drops the memory cache so later decodes have room.
                clearImage();
                bitmap = null;
                loadState = 0;
            }

        }
        catch (Exception e)
        {
            loadState = 0;
            // Bad URLs and network errors are only logged, and the caller gets null.
            Log.d("ImageLoadr", "loadImageFromUrl :" + fullFilePath + "异常" + e.toString());
        }
        finally
        {
            // dis is still null when the URL or getContent failed, so there is nothing to close.
            if (dis != null)
                try
                {
                    dis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
        }
        return bitmap;
    }

    /**
     * 添加队列
     */
    public boolean addImageUrl(String url)
    {
        // Returns false if the file is already on disk, the URL is empty, the URL is in the memory
        // cache, or it is already queued. Returns true only when the URL was appended.
        String fileName = RequestManager.getContext().getFilesDir().toString() + File.separator + getFileName(url);
        // Uses RequestManager's context, not the one from init. A null URL looks for a file named
        // null, because getFileName returns null and string concatenation prints it.
        if (new File(fileName).exists())
        {
            return false;
        }
        // containsKey also counts entries whose bitmap the GC already cleared, so such a URL is
        // not queued again until a load removes the stale entry.
        if (!TextUtils.isEmpty(url) && !memoryCache.containsKey(url) && !urlQueue.contains(url))
        {
            // For example, adding a.jpg and then b.jpg loads a.jpg first as the head, and b.jpg
            // waits until a.jpg is removed.
            urlQueue.add(url);
            // While a run is active, the new URL is picked up after the current one finishes. Only
            // an idle queue needs the start message.
            if (!loading)
            {
                loading = true;
                // 3：开始加载队列
                queueHandler.sendEmptyMessage(3);
            }
            return true;
        }

        return false;
    }

    /**
     * 添加队列回调
     */
    public void addQueueImageCallback(QueueListener listener)
    {
        queueCallbacks.add(listener);
    }

    /**
     * 清除缓存图片
     */
    public void clearImage()
    {
        for (int i = 0; i < memoryCache.size(); i++)
        {
            if (memoryCache.get(i) != null)
                memoryCache.get(i).clear();
        }
        // Only memory is emptied. Files on disk stay.
        memoryCache.clear();
    }

    /**
     * 创建文件名称
     */
    public String getFileName(String imageUrl)
    {
        return imageUrl != null ? imageUrl.replaceAll("/", "").replaceAll(":", "") : null;
    }

    /**
     * 获取缓存(下载到本地)
     */
    public void getImageToCache(String imageUrl)
    {
        // loadLocalImage also returns null for a URL still in the preload queue, so such a URL is
        // downloaded here as well.
        if (loadLocalImage(imageUrl) == null)
        {
            // Nothing here stops a second call for the same URL from starting another task while
            // the first one is still running.
            CacheWriteTask task = new CacheWriteTask(this, imageUrl);
            task.execute();
        }
    }

    public void init(Context context)
    {
        // Stored as given and never cleared.
        this.context = context;
    }

    /**
     * Tries the memory cache, then the disk file, then the network. The result reaches the
     * callback as a message: 0 failed, 1 memory hit or download, 2 read from disk. The handler
     * binds to the calling thread, which must have a Looper.
     */
    public void loadDrawable(final View view, final String fullFilePath, final ImageLoadCallback callback)
    {
        // One handler per call holds this call's view, URL and callback, so overlapping requests
        // are answered separately.
        Handler handler = new DrawableLoadHandler(this, callback, fullFilePath, view);

        if (TextUtils.isEmpty(fullFilePath))
        {
            // An empty URL reports failure right away and touches no cache.
            handler.sendMessage(handler.obtainMessage(0));
            return;
        }
        if (memoryCache.containsKey(fullFilePath))
        {
            // The soft reference may have been cleared. In that case fall through to disk.
            Bitmap bitmap = memoryCache.get(fullFilePath).get();
            if (bitmap != null)
            {
                // The value 1 serves both as loadState and as the message code for a memory hit.
                loadState = 1;
                Message message = handler.obtainMessage(loadState, bitmap);
                message.obj = bitmap;
                handler.sendMessage(message);
                return;
            }
            else
            {
                loadState = 0;
            }
        }
        // Removes an entry whose reference was cleared. Does nothing if the URL is absent.
        memoryCache.remove(fullFilePath);
        final String pathDir = RequestManager.getContext().getFilesDir().toString() + File.separator;
        // readFileToBitmap deletes a file it cannot decode, so the network branch below fetches
        // such an image again.
        Bitmap bitmap = readFileToBitmap(pathDir + getFileName(fullFilePath));
        if (bitmap != null)
        {
            loadState = 1;
            // Keyed by the URL, not by the file path, to match the lookup above.
            memoryCache.put(fullFilePath, new SoftReference<Bitmap>(bitmap));
            // obtainMessage sets what to 1 first. The line below overwrites it with 2 so the
            // callback can tell a disk read from a memory hit.
            Message message = handler.obtainMessage(loadState, bitmap);
            // 2：从本地文件加载成功
            message.what = 2;
            message.obj = bitmap;
            handler.sendMessage(message);
        }
        else
        {
            // Network fallback. The task writes the file on success before reporting.
            LoadNotifyTask task = new LoadNotifyTask(this, fullFilePath, handler);
            // loadDrawable returns before the download finishes, and the result reaches the
            // callback later through handler.
            task.execute();
        }
    }

    public Drawable loadLocalDrawable(String fullFilePath)
    {
        Drawable drawable = null;
        if (!TextUtils.isEmpty(fullFilePath))
        {
            // Null while the URL waits in the preload queue, so the drawable is null then as well.
            Bitmap bitmap = loadLocalImage(fullFilePath);
            if (bitmap != null)
            {
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        }

        return drawable;
    }

    /**
     * 加载本地图片
     */
    public Bitmap loadLocalImage(String fullFilePath)
    {
        // Never uses the network. Returns null for an empty path or for a URL still in the preload
        // queue. Bitmaps read from disk are put in the memory cache.
        boolean saveMemory = false;
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(fullFilePath) && !isInQueue(fullFilePath))
        {
            if (memoryCache.containsKey(fullFilePath))
            {
                bitmap = memoryCache.get(fullFilePath).get();
                if (bitmap != null)
                {
                    saveMemory = true;
                }
                else
                {
                    // Drops the cleared entry so that containsKey stops reporting it and the disk
                    // read below refills it.
                    memoryCache.remove(fullFilePath);
                }
            }
            if (!saveMemory)
            {
                final String pathDir = RequestManager.getContext().getFilesDir().toString() + File.separator;
                // This is the same name that saveBitmap and saveByteToFile write to.
                bitmap = readFileToBitmap(pathDir + getFileName(fullFilePath));
                if (bitmap != null)
                {
                    memoryCache.put(fullFilePath, new SoftReference<Bitmap>(bitmap));
                }
            }
        }
        return bitmap;
    }

    /**
     * 读取文件为位图格式
     */
    public Bitmap readFileToBitmap(String pathFile)
    {
        // Decodes at full size. Any file that gives no bitmap is deleted so it will be fetched
        // again, and that includes a decode that ran out of memory.
        Bitmap bitmap = null;
        FileInputStream fin = null;
        // A null or empty path returns null and deletes nothing.
        if (pathFile != null && pathFile.length() > 0)
        {
            File file = new File(pathFile);
            if (file.exists())
            {
                // inPurgeable and inInputShareable let older Android versions free and decode
                // pixel data again. Newer versions ignore both flags.
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inDither = false;
                opt.inPurgeable = true;
                opt.inInputShareable = true;
                // 32 KB scratch buffer used by the decoder.
                opt.inTempStorage = new byte[32 * 1024];
                // If opening fails, fin stays null, the decode is skipped, and the file is then
                // deleted because bitmap is still null.
                try
                {
                    fin = new FileInputStream(file);
                }
                catch (FileNotFoundException e1)
                {
                    e1.printStackTrace();
                }
                try
                {
                    if (fin != null)
                    {
                        bitmap = BitmapFactory.decodeFileDescriptor(fin.getFD(), null, opt);
                    }
                }
                catch (OutOfMemoryError err)
                {
                    clearImage();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    if (fin != null)
                    {
                        try
                        {
                            fin.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Also reached when the file never existed. delete then does nothing.
            if (bitmap == null)
            {
                // 无效文件进行删除
                file.delete();
            }
        }
        return bitmap;
    }

    public Drawable readFileToDrawable(String fullFilePath)
    {
        Drawable drawable = null;
        // Takes a file path, not a URL, and bypasses the memory cache, so nothing read here is
        // cached.
        Bitmap bitmap = readFileToBitmap(fullFilePath);
        if (bitmap != null)
        {
            drawable = new BitmapDrawable(context.getResources(), bitmap);
        }
        return drawable;
    }

    /**
     * 移除回调
     */
    public void removeQueueImageCallback(QueueListener listener)
    {
        queueCallbacks.remove(listener);
    }

    /**
     * The file name comes from getFileName. Only URLs ending in .jpg/.jpeg (JPEG, quality 90) or
     * .png (PNG, where quality is ignored) get bytes written. Any other ending, including a query
     * string after the extension, leaves the file without data.
     */
    public void saveBitmap(String fullFilePath, Bitmap bitmap)
    {
        // A null URL, or a null or recycled bitmap, writes nothing and creates no file.
        if (fullFilePath == null)
            return;
        if (bitmap == null || bitmap.isRecycled())
            return;
        FileOutputStream fileOutput = null;
        try
        {
            // openFileOutput takes a bare name with no separators, and getFileName ensures that by
            // removing every slash. MODE_PRIVATE truncates an existing file.
            fileOutput = RequestManager.getContext().openFileOutput(getFileName(fullFilePath), Context.MODE_PRIVATE); // 注意这里的模式设置（如果用MODE_APPEND会在原文件的基础上修改或添加内容）
            if (fullFilePath.endsWith(".jpg") || fullFilePath.endsWith(".jpeg"))
            {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutput);
            }
            else if (fullFilePath.endsWith(".png"))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutput);
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (fileOutput != null)
            {
                try
                {
                    fileOutput.flush();
                    fileOutput.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Ignores an empty path or a null bitmap. Otherwise the write happens later on the save
     * thread.
     */
    public void saveBitmapAsync(final String fullFilePath, final Bitmap bitmap)
    {
        // Does not check isRecycled. saveBitmap checks that when the save thread writes the entry.
        if (!TextUtils.isEmpty(fullFilePath) && bitmap != null)
        {
            // Stack extends Vector, so push is synchronized against the save thread's reads.
            saveQueue.push(new PendingBitmap(this, bitmap, fullFilePath));
        }
    }

    /**
     * 保存下载的文件到本地
     */
    public void saveByteToFile(String fileName, byte[] buf)
    {
        // Writes buf over the file named getFileName(fileName), then logs the elapsed milliseconds.
        long saveTime = System.currentTimeMillis();
        FileOutputStream output = null;
        try
        {
            // Uses the same naming as saveBitmap, so a file written here is the one loadLocalImage
            // and addImageUrl look for.
            output = RequestManager.getContext().openFileOutput(getFileName(fileName), Context.MODE_PRIVATE); // 注意这里的模式设置（如果用MODE_APPEND会在原文件的基础上修改或添加内容）
            try
            {
                output.write(buf, 0, buf.length);
            }
            finally
            {
                // Runs even when write throws, and an IOException from either call is caught
                // below.
                output.close();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Logged whether or not the write succeeded.
        Logger.i(TAG, "file: " + fileName);
        Logger.i(TAG, "file write time-consuming: " + (System.currentTimeMillis() - saveTime));
    }

}
