/*
 * Builds one MedalGroup per tab label of the first J-tabset element and names it after the label
 * text.
 */
package com.brivovan.player.data.medal;

import com.brivovan.player.data.channel.ChannelItemHolder;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MedalTabList extends ChannelItemHolder {

    @Override
    public void fromElement(Element element) {

    }

    @Override
    public void fromElements(Elements elements) {
        Element body = elements.select("body").first();
        Elements labels = body.getElementsByClass("J-tabset").get(0).select("li span");
        for (int g = 0;g < labels.size();g++) {
            Element ge = labels.get(g);
            MedalGroup mg = new MedalGroup(ge.text());
            // Labels and lists are paired by position: label g reads the element with id
            // J-medal-ul followed by g, so the third label (g = 2) uses J-medal-ul2.
            mg.fromElements(body.getElementById("J-medal-ul".concat(g + "")).select("li"));
            addChannelItem(mg);
        }

    }
}
