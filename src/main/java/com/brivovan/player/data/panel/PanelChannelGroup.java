/*
 * A channel group built from one page panel: the panel heading's text names it, and each given
 * link becomes a PlayableChannel, logged by name and URL. needFetchData returns false and
 * fetchData does nothing, so the content comes only from the page that was already parsed.
 */
package com.brivovan.player.data.panel;

import com.brivovan.crawler.ResultHandler;
import com.brivovan.player.data.channel.ChannelGroup;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.utils.Logger;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PanelChannelGroup extends ChannelGroup {

    @Override
    public void fetchData(ResultHandler handler) {
        // NO NEED TO FETCH DATA
    }

    @Override
    public boolean needFetchData() {
        return false;
    }

    @Override
    public void fromElement(Element element){
        // The element must contain a panel-heading div, and the first match's text becomes the
        // name.
        setName(element.select("div[class].panel-heading").first().text());
    }

    @Override
    public void fromElements(Elements elements) {
        for (Element e : elements){
            PlayableChannel pc = new PlayableChannel();
            pc.fromElement(e);
            addGroupItem(pc);

            Logger.info("name:" + pc.getName());
            Logger.info("url:" + pc.getUrl());
        }
    }
}
