/*
 * Background service that, on each start, sends a config request and a schedule request, then asks
 * some matches of the first schedule day to fetch their play data. Both requests and the channel
 * loader report through the inherited resultHandler into onSucced and onFailed, which tell them
 * apart by page type. selectLiveChannel feeds the head program's channels to the loader and loads
 * the first channel whose name holds a fixed substring. Once that play URL is loaded, the head
 * program is dropped and the next one is tried. The service stays registered with EventBus between
 * onCreate and onDestroy.
 */
package com.brivovan.wisplive.service;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.text.TextUtils;

import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.ResultHandler;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.playback.ConfigRequest;
import com.brivovan.player.data.playback.ExpiringDataRequest;
import com.brivovan.player.data.playback.WebPlayerManager;
import com.brivovan.player.data.schedule.MatchDetail;
import com.brivovan.player.data.schedule.MatchItem;
import com.brivovan.player.data.schedule.ScheduleDay;
import com.brivovan.player.data.schedule.ScheduleList;
import com.brivovan.service.NKDataService;
import com.brivovan.utils.Logger;
import com.brivovan.wisplive.reminder.ReminderManager;

import java.util.ArrayList;
import java.util.List;

public class DataFetchService extends NKDataService
{
    WebPlayerManager channelLoader;
    /**
     * Used as a queue: selectLiveChannel reads index 0 and onSucced removes index 0 after a play
     * URL has loaded.
     */
    List<MatchItem> programs = new ArrayList<MatchItem>();

    /**
     * Set true when a matching channel starts loading; cleared when the queue is empty or the
     * loader fails.
     */
    boolean liveSignalFound = false;

    private void requestData()
    {
        // Both requests share resultHandler, so their results arrive in onSucced and are told
        // apart there with instanceof.
        ConfigRequest.getInstance(this).
                withHandler(resultHandler).
                request();

        ExpiringDataRequest.getIntance(this).
                withHandler(resultHandler).
                withUrl("http://m.zhibo8.cc/json/zhibo/saishi.json?aabbccddeeff=").
                request();
    }

    private void selectLiveChannel()
    {
        if (programs.size() > 0)
        {
            MatchDetail playData = programs.get(0).getPlayData();
            // If the head program has no play data or no channel matches, liveSignalFound keeps
            // its previous value.
            if (playData != null)
            {
                List<PlayableChannel> channel = playData.getChannel();
                // The loader gets the whole list first because loadSignal takes an index into it;
                // for channels [A, B-match, C], loadSignal(1) is called.
                channelLoader.setList(channel);
                for (int i = 0; i < channel.size(); i++)
                {
                    PlayableChannel item = channel.get(i);
                    if (item.getName().contains("乐视"))
                    {
                        liveSignalFound = true;
                        channelLoader.loadSignal(i);
                        // Only the first matching channel is loaded.
                        break;
                    }
                }
            }
        }
        else
        {
            liveSignalFound = false;
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Registration lets EventBus deliver posted MatchItem objects to onEvent.
        EventBus.getDefault().register(this);

        channelLoader = new WebPlayerManager(this);
        channelLoader.withHandler(resultHandler);

        // Expired reminders are purged from the subscribe.dat store each time the service is
        // created.
        ReminderManager.getInstance().init(this, "subscribe.dat");
        ReminderManager.getInstance().removeExpiredItem();
    }

    @Override
    public void onDestroy()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Every start command repeats the whole fetch.
        requestData();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onSucced(BasePage page)
    {
        if (page instanceof ExpiringDataRequest)
        {
            // Assumes the model of an ExpiringDataRequest is always a ScheduleList.
            ScheduleList model = (ScheduleList) page.getModel();
            List<ScheduleDay> mgroupContentList = model.getGroupContentList();
            if (mgroupContentList.size() > 0)
            {
                ScheduleDay category = mgroupContentList.get(0);
                List<MatchItem> programs = category.getPrograms();
                for (MatchItem program : programs)
                {
                    // A match with no keywords and no play data is fetched. Otherwise it is
                    // fetched only when it is live and its keywords contain the fixed substring.
                    if (TextUtils.isEmpty(program.getKeywords()) && !program.hasPlayData())
                    {
                        Logger.d("fetch:" + program.getTitle());
                        // Each fetch gets its own ResultHandler bound to that match.
                        program.fetchData(new ResultHandler(program));
                    }
                    else
                    {
                        if (program.getLive())
                        {
                            if (program.getKeywords().contains("乐视"))
                            {
                                program.fetchData(new ResultHandler(program));
                            }

                        }
                    }
                }
            }
        }
        else if (page instanceof WebPlayerManager)
        {
            // The loader may report success before the play URL exists; the queue advances only
            // once it is loaded.
            if (channelLoader.isPlayUrlLoaded())
            {
                programs.remove(0);
                selectLiveChannel();
            }
        }
        else if (page instanceof ConfigRequest)
        {
        }
    }

    /**
     * EventBus finds this handler by its onEvent name; it takes no action on the item.
     */
    public void onEvent(MatchItem program)
    {
    }

    @Override
    public void onFailed(BasePage page)
    {
        // Only loader failures change state; failed config or schedule requests are ignored.
        if (page instanceof WebPlayerManager)
        {
            liveSignalFound = false;
        }
    }
}
