/*
 * Builds the navigation menu: inside the element with id sector-1, each nav-type-wrap div becomes
 * a NavChannelGroup, added in page order.
 */
package com.brivovan.player.data.nav;

import com.brivovan.player.data.channel.ChannelItemHolder;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NavChannelList extends ChannelItemHolder {

    @Override
    public void fromElement(Element element) {

    }

    @Override
    public void fromElements(Elements elements) {

        // The page needs a body and a sector-1 element. Each group is given its first
        // nav-type-title span, then one channel per li.channel entry.
        Elements navTypes = elements.select("body").first().getElementById("sector-1").select("div[class].nav-type-wrap");
        for (int g = 0;g < navTypes.size();g++){
            Element ge = navTypes.get(g);
            NavChannelGroup ncg = new NavChannelGroup();
            ncg.fromElement(ge.select("span[class].nav-type-title").first());
            ncg.fromElements(ge.select("ul[class].nav-type li[class].channel"));
            addChannelItem(ncg);
        }

    }
}
