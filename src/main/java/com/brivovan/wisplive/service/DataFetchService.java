package com.brivovan.wisplive.service;

import de.greenrobot.event.EventBus;

import android.content.Intent;
import android.text.TextUtils;

import com.brivovan.core.request.DataRequest;
import com.brivovan.player.data.channel.model.Channel;
import com.brivovan.player.data.schedule.model.PlayData;
import com.brivovan.player.data.schedule.model.Program;
import com.brivovan.player.data.schedule.model.ProgramGroup;
import com.brivovan.player.data.schedule.model.ScheduleModel;
import com.brivovan.player.data.schedule.request.PreloadRequest;
import com.brivovan.player.data.schedule.request.ScheduleRequest;
import com.brivovan.player.data.schedule.request.SignalRequest;
import com.brivovan.service.NKDataService;
import com.brivovan.utils.Logger;
import com.brivovan.wisplive.subscribe.SubscribeManager;

import java.util.ArrayList;
import java.util.List;

public class DataFetchService extends NKDataService
{
    SignalRequest channelLoader;
    List<Program> programs = new ArrayList<Program>();

    boolean liveSignalFound = false;

    private void requestData()
    {
        PreloadRequest.getInstance(this).
                withHandler(dataManager).
                request();

        ScheduleRequest.getIntance(this).
                withHandler(dataManager).
                withUrl("http://m.zhibo8.cc/json/zhibo/saishi.json?aabbccddeeff=").
                request();
    }

    private void selectLiveChannel()
    {
        if (programs.size() > 0)
        {
            PlayData playData = programs.get(0).getPlayData();
            if (playData != null)
            {
                List<Channel> channel = playData.getChannel();
                // The loader gets the whole channel list, and loadSignal takes an index into that
                // same list.
                channelLoader.setList(channel);
                for (int i = 0; i < channel.size(); i++)
                {
                    Channel item = channel.get(i);
                    // Only the first channel whose name contains this substring is loaded. If none
                    // matches, the flag stays as it was.
                    if (item.getName().contains("乐视"))
                    {
                        liveSignalFound = true;
                        channelLoader.loadSignal(i);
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

        EventBus.getDefault().register(this);

        // This is created here, before any request can report back, because the callbacks below
        // depend on it.
        channelLoader = new SignalRequest(this);
        channelLoader.withHandler(dataManager);

        SubscribeManager.getInstance().init(this, "subscribe.dat");
        SubscribeManager.getInstance().removeExpiredItem();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        requestData();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onSucced(DataRequest page)
    {
        if (page instanceof ScheduleRequest)
        {
            ScheduleModel model = (ScheduleModel) page.getModel();
            List<ProgramGroup> mgroupContentList = model.getGroupContentList();
            if (mgroupContentList.size() > 0)
            {
                ProgramGroup category = mgroupContentList.get(0);
                List<Program> programs = category.getPrograms();
                for (Program program : programs)
                {
                    // A program with no keywords and no play data is always fetched. A program
                    // with keywords is fetched only if it is live and its keywords contain the
                    // substring.
                    if (TextUtils.isEmpty(program.getKeywords()) && !program.hasPlayData())
                    {
                        Logger.d("fetch:" + program.getTitle());
                        program.fetchData(dataManager);
                    }
                    else
                    {
                        if (program.getLive())
                        {
                            if (program.getKeywords().contains("乐视"))
                            {
                                program.fetchData(dataManager);
                            }

                        }
                    }
                }
            }
        }
        else if (page instanceof SignalRequest)
        {
            if (channelLoader.isPlayUrlLoaded())
            {
                // This drops the head of the queue once its play URL has loaded, then moves on to
                // the next program.
                programs.remove(0);
                selectLiveChannel();
            }
        }
        else if (page instanceof PreloadRequest)
        {
        }
    }

    public void onEvent(Program program)
    {
    }

    @Override
    public void onFailed(DataRequest page)
    {
        if (page instanceof SignalRequest)
        {
            liveSignalFound = false;
        }
    }
}
