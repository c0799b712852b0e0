package com.brivovan.player.data.channel;

import java.util.List;

import com.brivovan.crawler.ResultHandler;

/**
 * getDate may return null, as ChannelGroup always does.
 */
public interface ProgramSource {
    void fetchData(ResultHandler resultHandler);

    String getDate();

    String getImageUrl();

    List getPrograms();

    String getWeek();

    boolean needFetchData();
}
