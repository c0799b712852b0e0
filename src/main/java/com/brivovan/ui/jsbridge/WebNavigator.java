package com.brivovan.ui.jsbridge;

/**
 * WebView容器接口
 */
public interface WebNavigator {
    /**
     * 关闭当前窗口
     */
    public void WRClose();

    /**
     * 返回到上一个界面
     */
    public void WRGoBack();

    /**
     * 跳转界面
     */
    public void WRJump(int action, String extra);
}
