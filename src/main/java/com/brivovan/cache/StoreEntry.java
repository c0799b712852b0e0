/*
 * One key/value pair held by ObjectStore, which reads the package-visible key and value directly.
 */
package com.brivovan.cache;

public class StoreEntry {
	final ObjectStore owner;
	String key;
	Object value;

	StoreEntry(ObjectStore owner, String key, Object value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getObject() {
		return value;
	}
}
