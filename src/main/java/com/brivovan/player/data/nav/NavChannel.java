/*
 * Reads a navigation channel from the first anchor inside its channel-link-wrap div: the text
 * becomes the name, the absolute href the URL, and the program attribute the program name. Without
 * that anchor, nothing is set.
 */
package com.brivovan.player.data.nav;

import com.brivovan.player.data.channel.PlayableChannel;

import org.jsoup.nodes.Element;

public class NavChannel extends PlayableChannel {

    @Override
    public void fromElement(Element element) {
        Element link = element.select("div[class].channel-link-wrap a").first();
        if (link != null) {
            setName(link.text());
            setUrl(link.attr("abs:href"));
            setProgramName(link.attr("program"));
        }
    }
}
