package com.brivovan.player.data.channel2;

import com.brivovan.player.data.channel.PlayableChannel;

import org.jsoup.nodes.Element;

public class ChannelItemParser extends PlayableChannel
{
    @Override
    public void fromElement(Element element)
    {
        // Each block is optional; if it is missing, those fields stay unset.
        Element channelItem = element.select("div[class].p_link a").first();
        if(channelItem != null){
            setName(channelItem.attr("title"));
            setUrl(channelItem.attr("abs:href"));
        }
        channelItem = element.select("div[class].p_img").first();
        if(channelItem != null){
            String urlText = channelItem.attr("style");
            // Takes the text between the first "(" and the first ")", e.g. "background:url(a.jpg)"
            // gives "a.jpg". A style without them gives no image.
            int open = urlText.indexOf("(");
            int close = urlText.indexOf(")");
            if (open >= 0 && close > open) {
                setImageUrl(urlText.substring(open+1,close));
            }
        }
    }

}
