package com.brivovan.callback;

/**
 * Single callback that reports the returned data together with a success flag.
 */
public interface ResultCallback {
    /**
     * @param result  返回的数据
     * @param success 是否成功
     */
    void onResult(String result, boolean success);
}
