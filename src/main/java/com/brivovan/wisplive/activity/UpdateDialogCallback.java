/*
 * Update dialog button callback: confirming shows a toast saying the upgrade runs in the
 * background and passes the VersionInfo's update URL to updateChecker.startUpdate; other buttons
 * keep the default behaviour.
 */
package com.brivovan.wisplive.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivovan.wisplive.config.VersionInfo;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {

	final MainActivity activity;
	final VersionInfo updateInfo;

	UpdateDialogCallback(MainActivity act, VersionInfo info) {
		activity = act;
		updateInfo = info;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		activity.showToast("后台升级中...");
		activity.updateChecker.startUpdate(updateInfo.getUpdateUrl());
	}
}
