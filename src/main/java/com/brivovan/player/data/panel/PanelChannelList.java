/*
 * Turns each panel panel-default div into a PanelChannelGroup, named by its heading and holding
 * one channel per link in its table cells.
 */
package com.brivovan.player.data.panel;

import com.brivovan.player.data.channel.ChannelItemHolder;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PanelChannelList extends ChannelItemHolder {
    @Override
    public void fromElement(Element element) {
    }

    @Override
    public void fromElements(Elements elements) {
        Elements panels = elements.select("div[class].panel.panel-default");
        for (int g = 0; g < panels.size(); g++){
            Element pe = panels.get(g);
            PanelChannelGroup pcg = new PanelChannelGroup();
            pcg.fromElement(pe);
            // Only anchors inside td cells under a tbody are taken; anchors elsewhere in the panel
            // are ignored.
            pcg.fromElements(pe.select("table tbody tr td a"));
            addChannelItem(pcg);
        }
    }
}
