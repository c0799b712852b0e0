/*
 * Device queries and settings read through system services taken from the passed Context. They
 * cover music-stream volume and mute, Wi-Fi state, screen size and scaling against a design
 * resolution, dp-to-pixel conversion, CPU count and a manufacturer/API check. The three adapter
 * methods all divide by the public mutable designWidth and designHeight fields, so changing those
 * changes every scaled result. Logging goes through Logger.
 */
package com.brivovan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class DeviceUtils {
    public static int getVolume(Context context) {
        // Stays 0 if the service call throws.
        int currentVolume = 0;
        try {
        	AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
             e.printStackTrace();
        }
        return currentVolume;
    }

    public static void setVolume(Context context, int volume) {
        try {
        	AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Flags 0 means no volume panel and no sound on the change.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);//volume:音量绝对值  
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    public static boolean isWifiConnected(Context context) {
        WifiManager wm = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
        	// Returns true only when the Wi-Fi radio is enabled and the Wi-Fi network is
        	// connected.
        	if (wm.isWifiEnabled()){
        		return getWifiLinkStatus(context);
        	}
        }

        return false;
    }

    // 判断Wi-Fi是否连接上手机
    public static boolean getWifiLinkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetwork.isConnected();
    }

    public static boolean isMute(Context context) {
        AudioManager am = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // Muted means a music-stream volume of exactly 0.
        boolean isMute = am.getStreamVolume(AudioManager.STREAM_MUSIC) > 0 ? false : true;
        Logger.verbose("getMute:" + isMute);
        return isMute;
    }

    // true 静音 false 非静音
    public static void mute(Context context, boolean mute) {
        Logger.debug("mute:" + mute);
        // e.g. already muted (true) and mute = true gives false, so no call is made.
        if (isMute(context) ^ mute) {//当前状态与目标状态不同时才切换
            try {
                AudioManager am = (AudioManager) context
                        .getSystemService(Context.AUDIO_SERVICE);
                am.setStreamMute(AudioManager.STREAM_MUSIC, mute);
                Logger.debug("mute exec:" + mute);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String[] screenAdapter(String[] strSize, Context context) {
        Point point = getScreenSize(context);
        // strSize needs at least two numeric entries, or parseInt or the index throws. The int
        // product is divided by a float, then truncated: 640x360 on a 1920x1080 screen gives 960
        // and 540.
        int iWidth = (int) (Integer.parseInt(strSize[0]) * point.x / designWidth);
        int iHigh = (int) (Integer.parseInt(strSize[1]) * point.y / designHeight);
        return new String[] { iWidth + "", iHigh + "" };
    }

    public static float getAdapterWidth(Context context, int width) {
        // Divides first, in float: a 1920 px wide screen with width 100 gives 1920 / 1280 * 100 =
        // 150.0.
        return getScreenSize(context).x / designWidth * width;
    }

    public static float getAdapterHeight(Context context, int height) {
        // Multiplies first; 100 on a 1080 px tall screen gives 150.0.
        return height * getScreenSize(context).y / designHeight;
    }
    
    /**
	 * 返回一个点，分别对应宽和高像素:x = width, y = height
	 */
	public static Point getScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        manager.getDefaultDisplay().getSize(outSize);
        return outSize;
    }

	public static String getDeviceRatio(Context context) {
		Point outSize = getScreenSize(context);
		// e.g. "1920*1080".
		return outSize.x + "*" + outSize.y;
	}
	
    /**
     * Design resolution that the adapter methods scale from, 1280x720 by default.
     */
    public static float designWidth = 1280;// 设计图屏幕分辨率宽
	public static float designHeight = 720;// 设计图屏幕分辨率高

	public static float getPixelFromDip(Context context, float dip) {  
        Resources r = context.getResources();
        // px = dip * density; 10 dp at density 2.0 gives 20 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
        
        return px;
	}

	/** 判断是否是 API 19 以下的三星手机 */
	public static boolean isSamSungLowVer() {
		boolean isSamSungLowVer = false;
		// The match is case-sensitive and looks for lowercase "samsung" anywhere in the product
		// name.
		if ((Build.PRODUCT.contains("samsung"))
				&& (Build.VERSION.SDK_INT < 19)) {
			isSamSungLowVer = true;
		}
		return isSamSungLowVer;
	}

	/** 返回CPU个数 */
	public static int getCpuCount() {
		return Runtime.getRuntime().availableProcessors();

	}

	/**
	 * 小于3核为限制交互设备
	 */
	public static boolean isLimited() {
		// One or two processors count as limited.
		if (getCpuCount() < 3) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only logs the metrics, under tag "1", and returns nothing.
	 */
	public static void getDisplayInfo(Context context) {	
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int intWidthPixels = metrics.widthPixels;
		int intHeightPixels = metrics.heightPixels;
		float density = metrics.density;
		float xdpi = metrics.xdpi;
		float ydpi = metrics.ydpi;		
		String strMessage = "屏幕分辨率为:"+ metrics.widthPixels + " * "+ metrics.heightPixels+"\n";
		strMessage+="绝对宽度:"+String.valueOf(intWidthPixels)+"pixels\n";
		strMessage+="绝对高度:"+String.valueOf(intHeightPixels)+"pixels\n";
		strMessage+="逻辑密度:"+String.valueOf(density)+"\n";
		strMessage+="X 维 :"+String.valueOf(xdpi)+"像素每英尺\n";
		strMessage+="Y 维 :"+String.valueOf(ydpi)+"像素每英尺\n";
		Logger.info("1", strMessage);
	}
}
