package com.brivovan.wisplive.filechooser.chooser;

import java.io.File;

/**
 * Callback of file selection events.
 * 
 */
public interface FileSelectionListener {
	/**
	 * Called when a file or directory is selected.
	 * 
	 * @param file
	 *            the selected file or {@code null}
	 */
	void onFileSelected(File file);
}
