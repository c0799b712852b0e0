/*
 * Collects playable channels from the links inside div elements with class "signals". fromElements
 * clears the list and adds one PlayableChannel per matching anchor, each filled by its own
 * fromElement. fromElement does nothing. getList returns the held list, so a later fromElements
 * call changes what earlier callers see.
 */
package com.brivovan.player.data.schedule;

import com.brivovan.crawler.ElementModel;
import com.brivovan.player.data.channel.PlayableChannel;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SignalListParser extends ElementModel
{
    List<PlayableChannel> list = new ArrayList<>();

    @Override
    public void fromElement(Element element)
    {
    }

    @Override
    public void fromElements(Elements elements)
    {
        list.clear();
        elements = elements.select("div[class].signals a");
        for (Element e : elements)
        {
            PlayableChannel channel = new PlayableChannel();
            channel.fromElement(e);
            list.add(channel);
        }
    }

    public List<PlayableChannel> getList()
    {
        return list;
    }

}
