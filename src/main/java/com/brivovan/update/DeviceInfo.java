/*
 * Captures display metrics and android.os.Build fields into static fields when constructed, so all
 * instances share one copy and each construction overwrites it. NKDownloadServices fills in
 * connectionType and the timing strings directly. toString returns only a JSON object of six
 * selected fields.
 */
package com.brivovan.update;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备信息
 */
public class DeviceInfo implements Serializable {

	/**
	 * Every field is static, so the values reflect the latest constructor call and stay at these
	 * defaults until one runs.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static float density = 0;
	public static float xdpi = 0;
	public static float ydpi = 0;
	public static String board = "";
	public static String bootloader = "";
	public static String brand = "";
	public static String cpuAbi = "";
	public static String cpuAbi2 = "";
	public static String device = "";
	public static String display = "";
	public static String fingerprint = "";
	public static String hardware = "";
	public static String host = "";
	public static String buildId = "";
	public static String manufacturer = "";
	public static String model = "";
	public static String product = "";
	public static String release = "";
	public static int sdkInt = 0;

	public static String reserved1 = "";

	/**
	 * These are set from outside: startTime and endTime as "yyyy-MM-dd HH:mm:ss" text, and
	 * duration as whole seconds.
	 */
	public static String startTime = "";
	public static String endTime = "";
	public static String duration = "";
	public static String connectionType = "";

	public static String reserved2 = "";
	public static String reserved3 = "";

	public DeviceInfo(Context context) {
		// The metrics are read through the application context rather than the caller's context.
		DisplayMetrics d = context.getApplicationContext().getResources().getDisplayMetrics();

		screenWidth = d.widthPixels;
		screenHeight = d.heightPixels;
		density = d.density;
		xdpi = d.xdpi;
		ydpi = d.ydpi;

		board = android.os.Build.BOARD;
		bootloader = android.os.Build.BOOTLOADER;
		brand = android.os.Build.BRAND;
		cpuAbi = android.os.Build.CPU_ABI;
		cpuAbi2 = android.os.Build.CPU_ABI2;
		device = android.os.Build.DEVICE;
		display = android.os.Build.DISPLAY;
		fingerprint = android.os.Build.FINGERPRINT;
		hardware = android.os.Build.HARDWARE;
		host = android.os.Build.HOST;
		buildId = android.os.Build.ID;
		manufacturer = android.os.Build.MANUFACTURER;
		model = android.os.Build.MODEL;
		product = android.os.Build.PRODUCT;
		release = android.os.Build.VERSION.RELEASE;
		sdkInt = android.os.Build.VERSION.SDK_INT;

	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("SystemInfo[\n");

		sb.append("screenWidth:" + screenWidth + "\n");
		sb.append("screenHeight:" + screenHeight + "\n");
		sb.append("BOARD:" + board + "\n");
		sb.append("BOOTLOADER:" + bootloader + "\n");
		sb.append("BRAND:" + brand + "\n");
		sb.append("DEVICE:" + device + "\n");
		sb.append("DISPLAY:" + display + "\n");
		sb.append("FINGERPRINT:" + fingerprint + "\n");
		sb.append("HARDWARE:" + hardware + "\n");
		sb.append("HOST:" + host + "\n");
		sb.append("ID:" + buildId + "\n");
		sb.append("MANUFACTURER:" + manufacturer + "\n");
		sb.append("MODEL:" + model + "\n");
		sb.append("PRODUCT:" + product + "\n");
		sb.append("RELEASE:" + release + "\n");
		sb.append("SDK_INT:" + sdkInt + "\n");

		sb.append("]\n");
		// This map, serialized as JSON, is the return value. deviceId carries Build.DEVICE and
		// chipModelNum carries Build.MODEL, and TVResolutionFactor joins width and height, e.g.
		// 1920 and 1080 give "1920*1080".
		Map<String, String> deviceInfoMap = new HashMap<String, String>();
		deviceInfoMap.put("deviceId", device);
		deviceInfoMap.put("connectionType", connectionType);
		deviceInfoMap.put("systemVersion", release);
		deviceInfoMap.put("TVResolutionFactor", screenWidth + "*" + screenHeight);
		deviceInfoMap.put("chipModelNum", model);
		deviceInfoMap.put("company", manufacturer);

		// Because the map is a HashMap, the key order in the JSON text is not fixed.
		JSONObject jo = new JSONObject(deviceInfoMap);
		return jo.toString();
	}
}
