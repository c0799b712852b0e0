/*
 * Background service that checks for an app update and downloads the apk. onCreate snapshots
 * device info and the start time. Each start copies session data into DeviceInfo's statics and
 * posts message 2 to DownloadHandler, which waits for a network and sends the update request
 * through RequestManager. On a positive reply, downloadApk runs on a worker thread, and its result
 * goes back to the handler, which broadcasts and stops the service. The static helpers keep login
 * timing in the "LOGIN_LOG" preferences.
 */
package com.brivovan.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import com.android.volley.Response;
import com.brivovan.net.RequestManager;
import com.brivovan.utils.FileUtils;

import java.io.File;

public class NKDownloadServices extends Service {
	
	/**
	 * onCreate sets this to the newest instance.
	 */
	public static NKDownloadServices instance = null;

	HttpDownloader downloader;
	/*下载apk路径*/
	String savePath;
	
	/**
	 * savePath and fileName are written on the download thread before the result message is sent,
	 * so the handler reads them after they are set.
	 */
	String fileName;
    final android.os.Handler handler = new DownloadHandler(this);
    /**
     * Copied from the response's needUpdate in message 9 and passed on in the success broadcast.
     */
    int needUpdateType;
    
	static final String TAG = NKDownloadServices.class.getSimpleName();
	private long startTime = 0;
	private DeviceInfo deviceInfo = null;

	public static void startService(Context context, Bundle bundle) {
		Intent in = new Intent();
		if (bundle != null) {
			in.putExtras(bundle);
		}
		in.setClass(context, NKDownloadServices.class);
		context.startService(in);
	}

	/**
	 * 当前网络是否可用
	 * 
	 * @return
	 */
	final boolean isNetworkAvailable() {
		Context context = getApplicationContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service, the method falls through and returns false.
		if (connectivity == null) {
			
		} else  {
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			if (networkInfo != null) 
				if( networkInfo.getState() == NetworkInfo.State.CONNECTED)
					return true;
		}
		return false;
	}

	final void downloadApk( String url) {
		// The default is failure: when external storage is not writable, no download is tried and
		// message 1 is sent.
		int resultCode = 1;		
		if(FileUtils.isSdCardWrittenable()) {
			// This is the app's own Downloads directory with a trailing separator, because
			// downFile joins path and name by concatenation.
			savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separatorChar;
			fileName = "update.apk";
			Log.v(TAG,"url:"+ url + " mPath:" + savePath + " mFileName:" + fileName);
			int downloadState = downloader.downFile(url,savePath,fileName);
			// Any non-zero downFile status, 1 or -1, becomes message 1.
			resultCode = (downloadState == 0 ? 0 : 1);
		}
		Message message = new Message();
		message.what = resultCode;
		handler.sendMessage(message);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.v(TAG,"Download services onCreate()");
		super.onCreate();
		instance = this;

		deviceInfo = new DeviceInfo(this);
		startTime = System.currentTimeMillis();
		downloader = new HttpDownloader();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		recordLoginInfo();
		// Every start re-records the session data and restarts the check at message 2, even if a
		// check is already under way.
		handler.sendEmptyMessage(2);
	}

	final void getUpdateInfo() {

		Log.v(TAG, "getUpdateInfo");
		RequestManager.addReqeust(UpdateThread.checkRequest(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Only a successful reply is forwarded: it is parsed here and sent as message 9
				// with the UpdateResponse as obj.
				handler.obtainMessage(9, UpdateResponse.parser(response)).sendToTarget();
			}
		}, null));
	}

	private void recordLoginInfo() {

		// "1" means wifi, "0" another connected type, and "2" no connection.
		DeviceInfo.connectionType = getConnectedType(this);

		if (startTime > 0) {
			DeviceInfo.startTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", startTime).toString();
		}

		// A stored value of 0 means never saved, so the earlier DeviceInfo string is kept.
		long endTime = loadEndTime(this);
		if (endTime > 0) {
			DeviceInfo.endTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", endTime).toString();
		}

		long duration = loadDuration(this);
		if (duration > 0) {
			// The duration is stored in milliseconds, e.g. 95000 becomes "95".
			DeviceInfo.duration = String.valueOf(duration / 1000);
		}

	}

	/**
	 * The load and save helpers share the private "LOGIN_LOG" preferences, and the loaders return
	 * 0 for a key that was never saved.
	 */
	public static long loadDuration(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("LOGIN_LOG", Context.MODE_PRIVATE);
		return preferences.getLong("Duration", 0);
	}

	public static long loadEndTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("LOGIN_LOG", Context.MODE_PRIVATE);
		return preferences.getLong("EndTime", 0);
	}

	public static long loadStartTime(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("LOGIN_LOG", Context.MODE_PRIVATE);
		return preferences.getLong("StartTime", 0);
	}

	public static void saveDuration(Context context, long duration) {
		SharedPreferences preferences = context.getSharedPreferences("LOGIN_LOG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("Duration", duration);
		// commit writes synchronously, so the caller waits until the value is stored.
		editor.commit();
	}

	public static void saveEndTime(Context context, long endTime) {
		SharedPreferences preferences = context.getSharedPreferences("LOGIN_LOG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("EndTime", endTime);
		editor.commit();
	}

	public static void saveStartTime(Context context, long startTime) {
		SharedPreferences preferences = context.getSharedPreferences("LOGIN_LOG", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putLong("StartTime", startTime);
		editor.commit();

	}

	/**
	 * 网络类型:1为WIFI;0为非WIFI,2为无网络
	 */
	public String getConnectedType(Context mContext) {
		String netType = "2";

		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			netType = "2";
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				// The first connected network wins, e.g. a type name "WIFI" lowercases to "wifi"
				// and gives "1", while "MOBILE" gives "0".
				for (int i = 0; i < info.length; i++) {
					if (info[i].isConnected()) {
						netType = info[i].getTypeName().toLowerCase().equals("wifi") ? "1" : "0";
						break;
					}
				}
			}
		}
		return netType;
	}

}
