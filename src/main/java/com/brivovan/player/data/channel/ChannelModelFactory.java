/*
 * Maps a numeric tag to a new, empty channel list model that a request then fills. The factory is
 * a lazily created singleton, and ChannelListLoader is one of its callers.
 */
package com.brivovan.player.data.channel;

import com.brivovan.crawler.ElementModel;
import com.brivovan.player.data.channel2.ChannelPageParser;
import com.brivovan.player.data.game.GameList;
import com.brivovan.player.data.medal.MedalTabList;
import com.brivovan.player.data.nav.NavChannelList;
import com.brivovan.player.data.nk.model.NKChannelData;
import com.brivovan.player.data.panel.PanelChannelList;
import com.brivovan.player.data.zhanqi.channel.ZhanqiChannelData;

public class ChannelModelFactory {
    private static ChannelModelFactory instance;
    public static ChannelModelFactory getInstance(){
        if(instance==null){
            instance=new ChannelModelFactory();
        }

        return instance;

    }

    /**
     * Each call builds a fresh model, and only the seven listed tags give one; any other tag
     * returns null. Every result is a ChannelItemHolder subclass, which lets a loader cast the
     * filled model back to read getChannelItems.
     */
    public  ElementModel createChannelMode(int urlTag){
        ChannelItemHolder elementModel = null;
        switch (urlTag) {
            case 1120:
                elementModel = new MedalTabList();
                break;
            case 1320:
                elementModel = new ChannelPageParser();
                break;
            case 1420:
                elementModel = new NavChannelList();
                break;
            case 1520:
                elementModel = new PanelChannelList();
                break;
            case 1620:
                elementModel = new GameList();
                break;
            case 1720:
                elementModel = new ZhanqiChannelData();
                break;
            case 1020:
                elementModel  =  new NKChannelData();
                break;

        }
        return  elementModel;
    }
}
