/*
 * Turns a list of jsoup elements into the entries of this channel group. Each element is parsed by
 * a new ChannelItemParser, added with addGroupItem, and its name and URL are logged.
 */
package com.brivovan.player.data.channel2;

import com.brivovan.player.data.channel.ChannelGroup;
import com.brivovan.utils.Logger;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChannelGroupParser extends ChannelGroup
{
    @Override
    public void fromElements(Elements elements)
    {
        for (Element e : elements)
        {
            ChannelItemParser channelItem = new ChannelItemParser();
            channelItem.fromElement(e);
            addGroupItem(channelItem);
            Logger.info("name:" + channelItem.getName());
            Logger.info("url:" + channelItem.getUrl());
        }

    }
}
