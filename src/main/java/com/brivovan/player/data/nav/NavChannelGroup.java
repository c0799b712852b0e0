/*
 * A channel group whose fromElements appends one NavChannel per element, in order, without
 * clearing earlier items.
 */
package com.brivovan.player.data.nav;

import com.brivovan.player.data.channel.ChannelGroup;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NavChannelGroup extends ChannelGroup {


    @Override
    public void fromElements(Elements elements) {
        for (Element e :elements){
            NavChannel n = new NavChannel();
            n.fromElement(e);
            addGroupItem(n);
        }
    }
}
