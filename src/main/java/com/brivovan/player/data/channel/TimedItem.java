package com.brivovan.player.data.channel;

/**
 * Carries both an absolute time as a long and a time string.
 */
public interface TimedItem {
    long getAbsTime();

    boolean getLive();

    String getName();

    String getTime();
}
