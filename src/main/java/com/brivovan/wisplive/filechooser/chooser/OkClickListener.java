/*
 * In folder mode, finishes the chooser with the folder now shown, built as a File from the
 * activity's currentPath.
 */
package com.brivovan.wisplive.filechooser.chooser;

import android.view.View;

import java.io.File;

class OkClickListener implements View.OnClickListener {
	final FileChooserActivity activity;

	OkClickListener(FileChooserActivity fileChooserActivity) {
		this.activity = fileChooserActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithFile(new File(activity.currentPath));
	}
}
