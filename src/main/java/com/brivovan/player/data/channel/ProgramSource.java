package com.brivovan.player.data.channel;

import java.util.List;

import com.brivovan.crawler.ResultHandler;

/**
 * getDate may return null, as ChannelGroup always does.
 */
public abstract interface ProgramSource {
    public abstract void fetchData(ResultHandler resultHandler);

    public abstract String getDate();

    public abstract String getImageUrl();

    public abstract List getPrograms();

    public abstract String getWeek();

    public abstract boolean needFetchData();
}
