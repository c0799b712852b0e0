/*
 * Callback that JsonDataStore runs after its item list is changed or reloaded.
 */
package com.brivovan.cache;

public interface DataChangedListener {
	public void dataChanged();
}
