/*
 * Lets a caller push any Model into a view without knowing the view's class.
 */
package com.brivovan.ui.base;

import com.brivovan.crawler.Model;

/**
 * 模型接收器，将模型绑定到视图类
 * <p/>
 * setData中实现所绑定模型的解析与展示
 */
public interface DataReceiver {
    public void setData(Model model);
}
