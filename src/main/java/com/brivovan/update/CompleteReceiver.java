/*
 * Reacts to DownloadManager broadcasts. When a finished download's id matches the "downloadId"
 * long kept in PreferenceHelper's default store, it queries the manager for that row, takes the
 * local_uri column and opens the package installer on it. A notification click only shows a toast.
 */
package com.brivovan.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.brivovan.utils.PreferenceHelper;

public class CompleteReceiver extends BroadcastReceiver {
	private DownloadManager downloadManager;
	
	@Override
	public void onReceive(Context context, Intent intent) {		
		String action = intent.getAction();
		if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
		{
			Toast.makeText(context,"下载完成了....",Toast.LENGTH_LONG).show();
			long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
			PreferenceHelper helper = PreferenceHelper.getDefaultInstance(context);
			// The -1 default differs from the 0 default used for the extra, so a broadcast without
			// an id never matches an empty store.
			long dataId = helper.getLong("downloadId", -1);
			if(dataId == downloadId)
			{

				DownloadManager.Query query = new DownloadManager.Query();
				query.setFilterById(downloadId);

				downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		    	Cursor c = downloadManager.query(query);
		    	int columnCount = c.getColumnCount();
		    	String path = null;
		    	// Each column of every matching row is printed to stdout, and local_uri is
		    	// remembered; if several rows came back, the last one wins.
		    	while(c.moveToNext()) {
		    		for (int i = 0; i < columnCount; i++) {
		    			String columnName = c.getColumnName(i);
		    			String string = c.getString(i);
		    			if (columnName.equals("local_uri")) {
		    				path = string;
		    			}
		    			if (string != null) {
		    				System.out.println(columnName + ": " + string + "");
		    			} else {
		    				System.out.println(columnName + ": " + "null");
		    			}
		    		}
		    	}
		    	c.close();

		        Intent install = new Intent(Intent.ACTION_VIEW);
		        install.setDataAndType(Uri.parse(path), "application/vnd.android.package-archive");
		        // A receiver's context is not an Activity, so starting an activity from it needs
		        // FLAG_ACTIVITY_NEW_TASK.
		        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(install);

			}
		}
		else if(action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED))
		{
			Toast.makeText(context,"点击通知了....",Toast.LENGTH_LONG).show();
		}
	}

}
