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
        // Points the inherited model2 at this page's own ZhiboList instance.
        model2 = channelCache;
    }

}
