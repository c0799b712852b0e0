package com.brivovan.player.data.cache;

import android.content.Context;

import com.brivovan.crawler.JsoupPage;
import com.brivovan.player.data.medal.RecommendList;

public class RecommendRequest extends JsoupPage
{
    public RecommendRequest(Context context)
    {
        super(context);
        elementModel = new RecommendList();
    }
}
