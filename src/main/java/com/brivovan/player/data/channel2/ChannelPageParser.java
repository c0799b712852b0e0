/*
 * Builds channel groups from a loaded channel page. A group is parsed for each navigation tab, but
 * only a tab whose URL equals the page's own base URI is filled from the page's item rows and
 * added with addChannelItem. fromElement does nothing, so only fromElements produces data.
 */
package com.brivovan.player.data.channel2;

import com.brivovan.player.data.channel.ChannelItemHolder;
import com.brivovan.utils.Logger;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ChannelPageParser extends ChannelItemHolder
{
    @Override
    public void fromElement(Element element)
    {
    }

    @Override
    public void fromElements(Elements elements)
    {
        // The page must have a body and an element with id mheader_navbox, since both are
        // dereferenced directly.
        Element body = elements.select("body").first();
        String basePageUrl = body.ownerDocument().baseUri();
        Logger.info("base channel url:" + basePageUrl);
        Element navbandContainer = body.getElementById("mheader_navbox");
        Elements navTabList = navbandContainer.select("ul li a");
        for (int i = 0; i < navTabList.size(); ++i)
        {
            Element elNavTab = navTabList.get(i);
            ChannelGroupParser channelGroupParser = new ChannelGroupParser();
            channelGroupParser.fromElement(elNavTab);
            Logger.info("channel url:" + channelGroupParser.getUrl());
            // Tabs pointing at other URLs are parsed and then dropped. A matching tab receives
            // every item row found on this page.
            if (basePageUrl.equals(channelGroupParser.getUrl()))
            {
                Elements channelList = body.select("div[class].ws_row div[class].item");
                channelGroupParser.fromElements(channelList);
                addChannelItem(channelGroupParser);
            }
        }
    }
}
