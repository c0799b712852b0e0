/*
 * Represents one scheduled match. It holds its listing fields, reports its start time and whether
 * it has started, and can load its detail. fetchData sends a CompetitionDataRequest for the url
 * with ".htm" removed. When onSucced receives a CompetitionDataRequest, it stores that request's
 * model as playData and posts this item on the default EventBus. hasPlayData and hasLiveStream
 * read playData, so they stay false until such a result arrives. The fromJson overloads and
 * onFailed do nothing.
 */
package com.brivovan.player.data.schedule;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.JsonModel;
import com.brivovan.crawler.ResultHandler;
import com.brivovan.net.RequestManager;
import com.brivovan.player.data.channel.ChannelSource;
import com.brivovan.player.data.channel.TimedItem;
import com.brivovan.player.data.playback.CompetitionDataRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import de.greenrobot.event.EventBus;

public class MatchItem extends JsonModel implements ChannelSource,TimedItem
{
    private String beanOrder;
    private String content;
    private String guess;
    private String id;
    private String keywords;
    private String label;
    private String pinglun;
    private MatchDetail playData = null;
    private String sdate;
    private String time;
    private String title;
    private List tvs;
    private String type;
    private String url;

    public void fetchData(ResultHandler handler)
    {
        // url must be set before this call. Every ".htm" is removed, e.g. "/a/123.htm" becomes
        // "/a/123".
        new CompetitionDataRequest(RequestManager.getContext()).withCompetitionPath(url.replace(".htm", "")).withHandler(handler).request();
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
    public long getAbsTime()
    {
        // Joins sdate and time with a space and parses the result as "yy-MM-dd HH:mm" in GMT+8.
        // For example, time "19:30" maps to 11:30 UTC of that day, returned as epoch milliseconds.
        // A null or unparsable value falls through to 0.
        SimpleDateFormat fmt = new SimpleDateFormat("yy-MM-dd HH:mm");
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long timeStamp = 0;
        try
        {
            Date date = fmt.parse(sdate + " " + time);
            timeStamp = date.getTime();
            return timeStamp;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    public String getBean_order()
    {
        return beanOrder;
    }

    public String getContent()
    {
        return content;
    }

    public String getGuess()
    {
        return guess;
    }

    public String getId()
    {
        return id;
    }

    public String getKeywords()
    {
        return keywords;
    }

    public String getLabel()
    {
        return label;
    }

    @Override
    public boolean getLive()
    {
        boolean live = false;
        // Uses the same parse as getAbsTime. The result is true only when the current time is
        // strictly past the start, so a match counts as live from its start onward with no end. A
        // parse failure gives false.
        SimpleDateFormat fmt = new SimpleDateFormat("yy-MM-dd HH:mm");
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try
        {
            Date now = new Date();
            Date startDate = fmt.parse(sdate + " " + time);
            if (now.getTime() - startDate.getTime() > 0)
            {
                live = true;
            }
        }
        catch (Exception e)
        {
        }
        return live;
    }

    @Override
    public String getName()
    {
        // The interface name is served by the match title.
        return title;
    }

    public String getPinglun()
    {
        return pinglun;
    }

    public MatchDetail getPlayData()
    {
        return playData;
    }

    public String getSdate()
    {
        return sdate;
    }

    @Override
    public String getTime()
    {
        return time;
    }

    public String getTitle()
    {
        return title;
    }

    public List getTvs()
    {
        return tvs;
    }

    public String getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean hasLiveStream()
    {
        // True only when detail data has arrived and holds at least one channel.
        return (playData != null && playData.getChannel().size() > 0);
    }

    public boolean hasPlayData()
    {
        return playData != null;
    }

    @Override
    public void onFailed(BasePage basePage)
    {

    }

    @Override
    public void onSucced(BasePage basePage)
    {
        // Results from any other page type are ignored.
        if (basePage instanceof CompetitionDataRequest)
        {
            // The cast assumes this request's model is a MatchDetail. Subscribers receive the item
            // itself and read the detail through getPlayData.
            playData = (MatchDetail) (basePage.getModel());
            EventBus.getDefault().post(this);
        }
    }

    public void setBean_order(String beanOrder)
    {
        this.beanOrder = beanOrder;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setGuess(String guess)
    {
        this.guess = guess;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setKeywords(String keywords)
    {
        this.keywords = keywords;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public void setPinglun(String pinglun)
    {
        this.pinglun = pinglun;
    }

    public void setPlayData(MatchDetail playData)
    {
        this.playData = playData;
    }

    public void setSdate(String sdate)
    {
        this.sdate = sdate;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTvs(List tvs)
    {
        this.tvs = tvs;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
