/*
 * Holds a JSON array of items mirrored to a file in the app's files directory, and notifies one
 * DataChangedListener after each change or load. init picks the file and loads it. loadData tries
 * a read with the detected encoding, falls back to LocalFileUtils, and replaces the list only when
 * the content parses. Changes stay in memory until saveData writes the whole array back. As a
 * PeriodicTaskThread its task is a reload, which replaces unsaved in-memory changes whenever the
 * file parses.
 */
package com.brivovan.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.utils.FileEncodingUtils;
import com.brivovan.utils.AppUtils;
import com.brivovan.utils.LocalFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class JsonDataStore extends PeriodicTaskThread {
	private static JsonDataStore instance;

	public static JsonDataStore getInstance() {
		if (instance == null) {
			instance = new JsonDataStore();
		}
		return instance;
	}

	private DataChangedListener listener;
	private JSONArray items = new JSONArray();
	private String dataPath;
	/**
	 * A soft limit: addItem still adds past it and only reports 2.
	 */
	private int maxItems = 30;

	public JsonDataStore() {
	}

	/*PeriodicTaskThread*/@Override
	protected void performTask() {
		loadData();
	}

	/**
	 * Returns 1 and adds nothing when AppUtils.isExist finds a match for key. Otherwise it adds
	 * and returns 0, or 2 once the size exceeds maxItems, e.g. the 31st item with the default of
	 * 30.
	 */
	public int addItem(JSONObject item, String key) {
		// check exist
		if (AppUtils.isExist(items, key, item)) {
			return 1;
		}
		items.add(item);
		int result = 0;
		if(items.size() > maxItems) {
			result = 2;
		}
		notifyDataChanged();
		return result;
	}

	protected void notifyDataChanged() {
		if (this.listener != null)
			this.listener.dataChanged();
	}

	public JSONArray getItems() {
		return items;
	}

	public void init(Context context, String fileName) {
		String path = context.getFilesDir() + "/" + fileName;
		// The same file is loaded once; another file replaces what is held.
		if (!path.equals(this.dataPath)) {
			this.dataPath = path;
			items.clear();
			loadData();
		}
	}

	public void loadData() {
		String content = "";
		// dataPath comes from init, so init must run first.
		File file = new File(this.dataPath);
		if (file.exists()) {
			boolean read = false;
			try {
				content = FileUtils.readFileToString(file,
						FileEncodingUtils.getJavaEncode(this.dataPath));
				read = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!read)
				try {
					content = LocalFileUtils.readFromLocal(this.dataPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			// Empty content leaves items unchanged; the listener is notified even when the file is
			// missing.
			if (!TextUtils.isEmpty(content))
				try {
					// Parsed items replace the current list, so a reload does not repeat them.
					JSONArray loaded = JSONArray.parseArray(content);
					items.clear();
					items.addAll(loaded);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		this.notifyDataChanged();
	}

	public void removeItem(int index) {
		// An index at or past the end is ignored without notifying.
		if (index < items.size()) {
			items.remove(index);
			notifyDataChanged();
		}

	}

	public void removeItem(JSONObject item) {
		// Notifies even when item was not in the list.
		items.remove(item);
		notifyDataChanged();
	}

	public void saveData() {
		try {
			FileWriter writer = new FileWriter(new File(dataPath));
			// Overwrites the file with the full array using FileWriter's default encoding.
			writer.write(items.toJSONString());
			writer.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setDataChangedListenter(DataChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Only changes the threshold that addItem reports against; existing items are kept.
	 */
	public void setMax(int maxItems) {
		this.maxItems = maxItems;
	}
}
