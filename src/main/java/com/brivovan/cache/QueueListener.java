package com.brivovan.cache;

/**
 * 队列执行结束回调
 * 
 */
public interface QueueListener
{
    /**
     * 队列执行完毕
     */
    public void imageQueueAllLoaded();
}
