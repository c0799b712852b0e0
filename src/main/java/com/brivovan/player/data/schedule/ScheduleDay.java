/*
 * One day of the schedule, holding its match items and exposing them as programs through
 * getPrograms. getTargetList filters the items into a single reused list, so each call overwrites
 * the previous result, and anyone holding that list sees the change. setDate also derives week
 * from the date text. needFetchData returns false and fetchData does nothing, so a day never loads
 * data by itself.
 */
package com.brivovan.player.data.schedule;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;
import com.brivovan.crawler.ResultHandler;
import com.brivovan.player.data.channel.ProgramSource;

import java.util.ArrayList;
import java.util.List;

public class ScheduleDay extends JsonModel implements ProgramSource
{
    private String date;
    private String formatDate;
    private List<MatchItem> list = new ArrayList<>();
    private List<MatchItem> targetList = new ArrayList<>();
    private String week;

    @Override
    public void fetchData(ResultHandler handler)
    {

    }

    @Override
    public void fromJson(JSONArray jsonArray)
    {

    }

    @Override
    public void fromJson(JSONObject jsonObject)
    {

    }

    @Override
    public String getDate()
    {
        return date;
    }

    public String getFormatDate()
    {
        return formatDate;
    }

    @Override
    public String getImageUrl()
    {
        return null;
    }

    public List<MatchItem> getList()
    {
        return list;
    }

    @Override
    public List getPrograms()
    {
        return getTargetList(null);
    }

    public List<MatchItem> getTargetList(String echannel)
    {
        // With no echannel, an item is kept if it has keywords or a live stream. With echannel,
        // the item's type must equal it and it must have keywords. For example, an item with empty
        // keywords but one channel in its play data passes only the unfiltered call.
        targetList.clear();
        for (MatchItem item : list)
        {
            boolean noCompetition = TextUtils.isEmpty(item.getKeywords());
            if (TextUtils.isEmpty(echannel))
            {
                if (!noCompetition || item.hasLiveStream())
                {
                    targetList.add(item);
                }
            }
            else if (item.getType().equals(echannel) && !noCompetition)
            {
                targetList.add(item);
            }
        }
        return targetList;
    }

    @Override
    public String getWeek()
    {
        return week;
    }

    @Override
    public boolean needFetchData()
    {
        return false;
    }

    public void setDate(String date)
    {
        this.date = date;
        // A value like "X Y" sets week to "Y". A value with no space leaves week unchanged.
        String[] sdfs = date.split(" ");
        if (sdfs != null && sdfs.length > 1)
        {
            week = sdfs[1];
        }
    }

    public void setFormatDate(String formatDate)
    {
        this.formatDate = formatDate;
    }

    public void setList(List<MatchItem> list)
    {
        this.list = list;
    }
}
