/*
 * Builds the game listing: every li under the game-list div becomes a GameItem filled from that
 * entry and added in page order.
 */
package com.brivovan.player.data.game;

import com.brivovan.player.data.channel.ChannelItemHolder;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GameList extends ChannelItemHolder {

    @Override
    public void fromElement(Element element) {

    }

    @Override
    public void fromElements(Elements elements) {

        // The page must have a body element. Entries without a title are still added, just without
        // a name.
        Elements list = elements.select("body").first().select("div[class].game-list ul li");
        for (int g = 0;g < list.size();g++){
            Element ge = list.get(g);
            GameItem gi = new GameItem();
            gi.fromElement(ge);
            addChannelItem(gi);
        }
    }
}
