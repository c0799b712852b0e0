/*
 * A process-wide list of key/value pairs with at most one entry per key. setOjbect removes an
 * existing key before appending, so a replaced key moves to the end. Key lookups scan the list
 * linearly and return null when the key is absent.
 */
package com.brivovan.cache;

import java.util.ArrayList;

public class ObjectStore {
	private static ObjectStore instance;

	public static ObjectStore getInstance() {
		if (instance == null) {
			instance = new ObjectStore();
		}
		return instance;
	}

	/**
	 * Insertion order is kept, so index lookups follow it.
	 */
	ArrayList<StoreEntry> objects = new ArrayList<StoreEntry>();

	public ArrayList<StoreEntry> getAllObjects() {
		return this.objects;
	}

	public StoreEntry getJDicObject(int index) {
		return this.objects.get(index);
	}

	public StoreEntry getJDicObject(String key) {
		for (int i = 0; i < this.objects.size(); i++) {
			StoreEntry entry = objects.get(i);
			if (entry.key.equals(key)) {
				return entry;
			}
		}
		return null;
	}

	public Object getObject(String key) {
		StoreEntry entry = getJDicObject(key);
		if (entry != null)
			return entry.value;
		return null;
	}

	public void removeAll() {
		this.objects.clear();
	}

	public void removeObject(String key) {
		for (int i = 0; i < objects.size(); i++) {
			// Stops at the first match; setOjbect keeps keys unique.
			if (objects.get(i).key.equals(key)) {
				objects.remove(i);
				break;
			}
		}
	}

	public void setOjbect(Object obj, String key) {
		removeObject(key);
		objects.add(new StoreEntry(this, key, obj));
	}

	public int size() {
		return objects.size();
	}
}
