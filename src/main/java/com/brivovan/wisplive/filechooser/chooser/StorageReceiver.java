/*
 * On any broadcast it receives, shows a long storage-removed toast and ends the chooser with a
 * cancelled result through finishWithFile(null); the activity registers it only for media removal.
 */
package com.brivovan.wisplive.filechooser.chooser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brivovan.wisplive.R;

class StorageReceiver extends BroadcastReceiver {
	final FileChooserActivity activity;

	StorageReceiver(FileChooserActivity fileChooserActivity) {
		this.activity = fileChooserActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, R.string.storage_removed, Toast.LENGTH_LONG).show();
		activity.finishWithFile(null);
	}
}
