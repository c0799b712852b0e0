package com.brivovan.player.data.channel;

/**
 * Carries both an absolute time as a long and a time string.
 */
public abstract interface TimedItem {
    public  long getAbsTime();

    public  boolean getLive();

    public  String getName();

    public  String getTime();
}
