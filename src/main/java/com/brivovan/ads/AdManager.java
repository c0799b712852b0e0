/*
 * Shows Baidu mobads banner, splash and interstitial ads and passes their events on to the
 * program's own listener types. The banner's placement id is read from a JSON string. Splash and
 * interstitial events reach the caller's listener through the two adapter classes. The
 * interstitial object is created on first use, reused by later calls and released by destoryIad.
 */
package com.brivovan.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAd.SplashType;
import com.brivovan.ad.AdListener;
import com.brivovan.ad.AdPlaceholder;
import com.brivovan.ad.AdStatusListener;

public class AdManager extends AdPlaceholder {

    /**
     * Null before the first successful showIntersititialAd call and again after destoryIad.
     */
    InterstitialAd interstitialAd;

    public static void addAdView(Activity activity, ViewGroup viewgroup,
                                 String adInfoJson) {

        String publisherId = "";
        try {
            // Bad JSON is only logged, and publisherId stays the empty string; a missing key gives
            // null. Either way the banner is still created and added.
            publisherId = JSON.parseObject(adInfoJson).getString("pos_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdView adview = new AdView(activity, AdSize.Banner, publisherId);
        viewgroup.addView(adview);
    }

    public static void showSplashAd(Context context, ViewGroup viewgroup, AdStatusListener adListener, String publisherID) {
        // The SplashAd instance is not kept; its dismiss, fail and present events reach adListener
        // through SplashListenerAdapter.
        new SplashAd(context, viewgroup, new SplashListenerAdapter(adListener), SplashType.REAL_TIME);
    }

    public void destoryIad() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    public void showIntersititialAd(final Activity activity, final AdListener listener, String appId) {
        /* 1. 初始化插屏对象 */
        if (interstitialAd == null) {
            try {
                // If construction throws, the field stays null and the method returns without
                // calling listener at all.
                interstitialAd = new InterstitialAd(activity);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        /* 2. 设置插屏互动监听器 */
        interstitialAd.setListener(new InterstitialListenerAdapter(this, listener));
        /* 3. 调用loadAd */
        interstitialAd.loadAd();
    }
}
