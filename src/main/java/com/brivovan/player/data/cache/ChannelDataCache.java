package com.brivovan.player.data.cache;

import android.content.Context;

import com.brivovan.crawler.JsoupPage;
import com.brivovan.player.data.medal.ZhiboList;

public class ChannelDataCache extends JsoupPage
{
    private ZhiboList channelCache = new ZhiboList();

    public ChannelDataCache(Context context)
    {
        super(context);
        // Points the inherited elementModel at this page's own ZhiboList instance.
        elementModel = channelCache;
    }

}
