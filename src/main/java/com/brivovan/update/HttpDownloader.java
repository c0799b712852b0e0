/*
 * Downloads a URL into path plus fileName with HttpURLConnection. Any existing file is deleted
 * first, and the response is streamed to disk through FileUtils. Outcomes map to 0 for a non-empty
 * written file, 1 when the old file cannot be deleted, and -1 for any other failure.
 */
package com.brivovan.update;

import android.util.Log;

import com.brivovan.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpDownloader {

	/**
	 * Every method overwrites this field.
	 */
	private URL url = null;

	/**
	 * 将下载内容写入本地文件
	 * 
	 * @param path
	 * @param fileName
	 * @return
	 */
	public int downFile(String httpUrl, String path, String fileName) {
		HttpURLConnection conn = null;
		BufferedInputStream in = null;
		Log.v("HttpDownloader","downFile:"+httpUrl+" "+path+fileName);
		try {
			FileUtils fileUtils = new FileUtils();
			// Path and name are joined by concatenation, so path must end with a separator.
			String localFile = path + fileName;
			if (FileUtils.isFileExist(localFile) && !fileUtils.deleteFile(localFile)) {
				return 1;
			}

			url = new URL(httpUrl);
			conn = (HttpURLConnection) url.openConnection();

			in = getBufInputStream(httpUrl, conn);
			// getBufInputStream catches IO errors and returns null, which ends up here as -1.
			if (in == null) {
				Log.e("HttpDownloader", "下载" + httpUrl + "，连接超时后者网络不通");
				return -1;
			}

			File file = fileUtils.writeFromBufInput(path, fileName, in);
			// A zero-length file counts as a failure.
			if (file == null || file.length() <= 0) {
				return -1;
			}
			return 0;

		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			// This runs on every return path, including the early ones where in and conn are still
			// null.
			try {
				if (in != null) {
					in.close();
				}
				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public BufferedInputStream getBufInputStream(String urlStr, HttpURLConnection conn) {
		BufferedInputStream bufIn = null;
		try {
			url = new URL(urlStr); // 取得资源对象
			bufIn = new BufferedInputStream(conn.getInputStream());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bufIn;
	}

	/**
	 * 根据URL得到输入流
	 * 
	 * @param urlStr
	 * @return
	 * @throws IOException
	 */
	public InputStream getInputStreamFromUrl(String urlStr) throws IOException {
		// The caller owns the returned stream and its connection; nothing is closed here.
		url = new URL(urlStr); // 取得资源对象
		HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
		InputStream inputStream = urlConn.getInputStream(); // 从中得到输入流
		return inputStream;
	}
}
