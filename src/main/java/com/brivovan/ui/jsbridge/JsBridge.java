/*
 * Methods that the page's JavaScript calls on an injected object. closePage, goBack and jump are
 * forwarded to the WebNavigator set through setJsInterface; until that call they do nothing. The
 * other methods check for installed packages, launch activities of this app or end the process. On
 * API 17 and later, only methods carrying @JavascriptInterface are reachable from scripts.
 */
package com.brivovan.ui.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;

/**
 * WebView中Js与Java的桥梁，主要对Js暴露JAVA方法，实现Js调用Java
 */
public class JsBridge {

    /**
     * WebNavigator接口实例
     */
    private WebNavigator navigator;

    /**
     * context上下文
     */
    private Context context;

    /**
     * JsBridge初始化方法
     * @param context 上下文
     */
    public JsBridge(Context context) {
        this.context = context;
    }

    /**
     * 关闭当前URL地址页面
     */
    @JavascriptInterface
    public void closePage() {
        if (navigator != null) {
            navigator.WRClose();
        }
    }

    /**
     * 返回到上一级页面
     */
    @JavascriptInterface
    public void goBack() {
        if (navigator != null) {
            navigator.WRGoBack();
        }
    }

    /**
     * 在WebView中退出应用程序，KILL应用程序进程
     */
    @JavascriptInterface
    public void goToHome() {
        // Ends this app's process at once, and no lifecycle callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 检测某个应用程序是否存在
     *
     * @param url 应用程序的包名
     * @return 是否安装
     */
    @JavascriptInterface
    public boolean isAppExisted(String url) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leaves pi null so the method returns false. Passing this app's own package
            // name returns true.
            pi = pm.getPackageInfo(url, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi != null;
    }

    /**
     * 跳转功能，定义跳转Action
     *
     * @param action 跳转动作
     * @param extra  跳转携带的参数
     */
    @JavascriptInterface
    public void jump(int action, String extra) {
        if (navigator != null) {
            navigator.WRJump(action, extra);
        }
    }

    /**
     * 设置WebNavigator接口
     *
     * @param navigator WebNavigator接口实现类
     */
    public void setJsInterface(WebNavigator navigator) {
        this.navigator = navigator;
    }

    /**
     * 启动Activities
     *
     * @param json Activities携带的Action与参数
     */
    @JavascriptInterface
    public void startApp(String json) {
        try {
            Intent intent;
            JSONObject jobj = JSONObject.parseObject(json);
            String action = jobj.getString("action");
            intent = new Intent(action);
            // Only this app's own activities are started.
            intent.setPackage(context.getPackageName());
            // The whole JSON, not just the action, is passed on under "extra", the same key
            // ActionActivity reads.
            intent.putExtra("extra", json);
            context.startActivity(intent);
        } catch (Exception ex) {
            // Null or malformed JSON, or an action that no activity in this package answers, ends
            // up here without the caller being told.
            ex.printStackTrace();
        }
    }
}
