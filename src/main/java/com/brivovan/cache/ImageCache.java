/*
 * Keeps decoded bitmaps in a map of soft references, backed by image files in the app's private
 * files directory. Each file is named by stripping '/' and ':' from its URL. Loads check the map
 * first, drop entries whose bitmap was collected, then decode from disk and cache the result.
 * Writes go straight through saveBitmap, or are queued by saveBitmapAsync on saveQueue for the
 * SaveWorker thread the constructor starts. init must supply a Context before any disk or Drawable
 * call.
 */
package com.brivovan.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
	private static final String TAG = ImageCache.class.getName();

	private static ImageCache instance;
	private Context context;
	/**
	 * Soft references let the VM reclaim bitmaps under memory pressure; a cleared entry is removed
	 * lazily on its next lookup.
	 */
	private ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>();
	/**
	 * Filled by saveBitmapAsync on the caller's thread and drained by SaveWorker on its own
	 * thread.
	 */
	Stack<SaveTask> saveQueue = new Stack<SaveTask>();

	public ImageCache() {
		// Every instance starts its own worker thread, which loops forever polling saveQueue.
		startSaveThread();
	}

	private String getCachePath() {
		// Needs context from init; the trailing separator lets callers append a bare file name.
		return context.getFilesDir().toString() + File.separator;
	}

	private void startSaveThread() {
		new Thread(new SaveWorker(this)).start();
	}

	public static ImageCache getInstance() {
		// Created lazily on first call; the instance has no context until init is called.
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * Children are deleted first, so each directory is empty when its own delete runs.
	 */
	public void DeleteFile(File f) {
		if (f.exists()) {
			if (f.isFile()) {
				f.delete();
			} else if (f.isDirectory()) {
				File[] files = f.listFiles();
				if (files == null || files.length == 0) {
					f.delete();
				} else {
					for (int i = 0; i < files.length; i++) {
						DeleteFile(files[i]);
					}
					f.delete();
				}
			}
		}
	}

	public void clearImage() {
		for (int i = 0; i < bitmapCache.size(); i++) {
			if (bitmapCache.get(i) != null)
				bitmapCache.get(i).clear();
		}
		// Emptying the map lets the bitmaps be collected once nothing else references them.
		bitmapCache.clear();
	}

	public void clearLocalCache() {
		// Deletes the whole files directory tree, including the directory itself and files not
		// written by this class.
		File file = new File(getCachePath());
		DeleteFile(file);
	}

	public String getFileName(String path) {
		if (path != null) {
			String filename = path.replaceAll("/", "");
			filename = filename.replaceAll(":", "");
			return filename;
		}
		return null;
	}

	public void init(Context context) {
		this.context = context;
	}

	public Drawable loadLocalDrawable(final String strPath) {
		Bitmap bmp = loadLocalImage(strPath);
		if (bmp != null) {
			return new BitmapDrawable(context.getResources(), bmp);
		}
		return null;
	}

	public Drawable loadLocalDrawable(final String strUrl, final String prefix) {
		Bitmap bmp = loadLocalImage(strUrl, prefix);
		if (bmp != null) {
			return new BitmapDrawable(context.getResources(), bmp);
		}
		return null;
	}

	public Bitmap loadLocalImage(final String localPath) {
		Bitmap bmp = null;
		boolean loadLocal = true;
		// The map key is the stripped name, but the file is read from the full localPath.
		final String filename = getFileName(localPath);
		if (bitmapCache.containsKey(filename)) {
			SoftReference<Bitmap> softBitmap = bitmapCache.get(filename);
			bmp = softBitmap.get();
			if (bmp == null) {
				bitmapCache.remove(filename);
			} else {
				loadLocal = false;
			}
		}
		if (loadLocal) {
			// readFileToBitmap deletes the file when it cannot be decoded.
			bmp = readFileToBitmap(localPath);
			if (bmp != null)
				bitmapCache.put(filename, new SoftReference<Bitmap>(bmp));
		}
		return bmp;
	}

	public Bitmap loadLocalImage(final String strUrl, final String prefix) {
		// Plain concatenation, so prefix must end with its own separator.
		String localPath = prefix + strUrl;

		return loadLocalImage(localPath);
	}

	public Drawable loadLocalNetDrawable(final String strUrl) {
		if (!TextUtils.isEmpty(strUrl)) {
			Bitmap bmp = loadLocalNetImage(strUrl);
			if (bmp != null) {
				return new BitmapDrawable(context.getResources(), bmp);
			}
		}
		return null;
	}

	public Bitmap loadLocalNetImage(final String strUrl) {
		Bitmap bmp = null;
		if (!TextUtils.isEmpty(strUrl)) {
			boolean loadLocal = true;

			// Keyed by the raw URL, while loadLocalImage keys by the stripped name, so the two
			// loaders keep separate entries for a string containing '/' or ':'.
			if (bitmapCache.containsKey(strUrl)) {
				SoftReference<Bitmap> softBitmap = bitmapCache.get(strUrl);
				bmp = softBitmap.get();
				if (bmp == null) {
					bitmapCache.remove(strUrl);
				} else {
					loadLocal = false;
				}
			}
			if (loadLocal) {
				bmp = readFileToBitmap(getCachePath()+getFileName(strUrl));
				if (bmp != null)
					bitmapCache.put(strUrl, new SoftReference<Bitmap>(bmp));
			}
		}
		return bmp;
	}

	public Bitmap readFileToBitmap(final String filepath) {
		Bitmap bmpFile = null;
		if (filepath != null && filepath.length() > 0) {
			File file = new File(filepath);
			if (file.exists()) {
				// Asks for purgeable, input-shared pixel memory and gives the decoder a 32 KB
				// scratch buffer.
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inDither = false;
				option.inPurgeable = true;
				option.inInputShareable = true;
				option.inTempStorage = new byte[32 * 1024];

				FileInputStream fs = null;
				try {
					fs = new FileInputStream(file);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				}
				if (fs != null) {
					try {
						bmpFile = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, option);
					} catch (OutOfMemoryError e) { // 如果内存不足，捕获内存异常
						clearImage(); // 清除ImageCache的Cache中的内存占用
						return null;
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (fs != null)
							try {
								fs.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
					}
				}
			}
			// Any file that did not yield a bitmap is deleted; after an OutOfMemoryError the file
			// is kept.
			if (null == bmpFile) {
				file.delete();
			}
		}
		return bmpFile;
	}

	public Drawable readFileToDrawable(final String filepath) {
		Bitmap bmpFile = readFileToBitmap(filepath);
		if (bmpFile != null) {
			return new BitmapDrawable(context.getResources(), bmpFile);
		}
		return null;
	}

	public void saveBitmap(final String imgUrl, final Bitmap bitmap) {
		if (imgUrl == null)
			return;
		// A null bitmap is still stored; its reference yields null, so the next lookup removes it
		// and reads from disk.
		bitmapCache.put(imgUrl, new SoftReference<Bitmap>(bitmap));
		if (bitmap == null || bitmap.isRecycled())
			return;
		FileOutputStream fout = null;
		try {
			try {
				// Replaces the file; only .jpg, .jpeg and .png URLs get data written, others leave
				// it empty.
				fout = context.openFileOutput(getFileName(imgUrl), Context.MODE_PRIVATE);
				if (imgUrl.endsWith(".jpg") || imgUrl.endsWith(".jpeg")) {
					// Quality 90 applies to JPEG; PNG is lossless and ignores it.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
				} else if (imgUrl.endsWith(".png")) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, fout);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} finally {
			if (fout != null) {
				try {
					// Flushes buffered output before closing; an IOException here is only printed.
					fout.flush();
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void saveBitmapAsync(final String imgUrl, final Bitmap bitmap) {
		// Empty URLs and null bitmaps are dropped; the write runs later on the worker thread.
		if (TextUtils.isEmpty(imgUrl) || bitmap == null)
			return;
		// push appends to the end of the Stack's vector while SaveWorker reads index 0, so tasks
		// are saved oldest first.
		saveQueue.push(new SaveTask(this, bitmap, imgUrl));
	}

	public void saveByteToFile(String url, byte data[])
	{
		try {
			// Writes the raw bytes over the file named by getFileName(url).
			FileOutputStream fout = context.openFileOutput(this.getFileName(url), Context.MODE_PRIVATE);
			try {
				fout.write(data, 0, data.length);
			} finally {
				// Closes even when write fails; an IOException from either call is only printed.
				fout.close();
			}
		} catch(FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
