/*
 * Represents one game: fromElement reads its name, page URL and cover image from a listing entry,
 * fetchData starts a GameFetcher on that URL with this object set as its model, and fromElements
 * turns the fetched page's game links into PlayableChannel items with enlarged images.
 * needFetchData always returns true.
 */
package com.brivovan.player.data.game;

import com.brivovan.crawler.ResultHandler;
import com.brivovan.player.data.channel.ChannelGroup;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.gamefetch.GameFetcher;
import com.brivovan.utils.AppUtils;
import com.brivovan.utils.Logger;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class GameItem extends ChannelGroup {

    @Override
    public void fetchData(ResultHandler handler) {
        GameFetcher fetcher = new GameFetcher(AppUtils.getContext());
        fetcher.setModel(this);
        fetcher.withHandler(handler).withUrl(getUrl()).request();
    }

    @Override
    public boolean needFetchData() {
        return true;
    }

    @Override
    public void fromElement(Element element){

        Element link = element.select("a div p[class].title").first();
        // Without the title paragraph, the item keeps its previous name, URL and image.
        if (link != null){
            setName(link.text());
            setUrl(element.select("a").first().attr("abs:href"));
            setImageUrl(element.select("img").attr("src"));
        }
    }

    @Override
    public void fromElements(Elements elements) {
        elements = elements.select("div[class].g-list-main a");

        if (elements != null && elements.size() > 0){
            // Clearing happens only when links were found, so an empty result keeps the earlier
            // items.
            clearGroup();
            for (Element e : elements){
                PlayableChannel pc = new PlayableChannel();
                pc.setCacheUrl(false);
                pc.setName(e.select("div[class].g-intro-desc h2").first().text());
                pc.setUrl(e.attr("abs:href"));
                String pic = e.select("div[class].g-intro-img div[class].pic-con").first().attr("style");
                // Keeps the text between the first ( and ) of the style and drops single quotes,
                // e.g. url('a.jpg') gives a.jpg.
                pic = pic.substring(pic.indexOf("(")+1,pic.indexOf(")")).replace("'","");

                // load more high quality
                pic = pic.replaceAll("\\/w/\\d*\\/","/w/440/");
                // Together with the width rewrite above, /w/120/h/90/ in the path becomes
                // /w/440/h/248/.
                pic = pic.replaceAll("\\/h/\\d*\\/","/h/248/");
                pc.setImageUrl(pic);


                addGroupItem(pc);

                Logger.info("name:" + pc.getName());
                Logger.info("url:" + pc.getUrl());
            }
        }
    }
}
