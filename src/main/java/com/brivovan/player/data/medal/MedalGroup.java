/*
 * A named group of program links: the constructor sets the name, and fromElements appends one
 * ProgramLink per given element, in order, without clearing earlier items.
 */
package com.brivovan.player.data.medal;

import com.brivovan.player.data.channel.ChannelGroup;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MedalGroup extends ChannelGroup {

    public MedalGroup(String name) {
        setName(name);
    }

    @Override
    public void fromElement(Element element) {

    }

    @Override
    public void fromElements(Elements elements) {
        for (Element e: elements){
            ProgramLink pl = new ProgramLink();
            pl.fromElement(e);
            addGroupItem(pl);
        }
    }
}
