/*
 * Groups a live schedule by day: the children of the listcontent div are walked in order, each div
 * starts a new ZhiboDay, and every other element is added as a program to the most recent day.
 */
package com.brivovan.player.data.medal;

import com.brivovan.crawler.ElementModel;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZhiboList extends ElementModel{

    private List<ElementModel> groups = new ArrayList<ElementModel>();

    @Override
    public void fromElement(Element element) {

    }

    @Override
    public void fromElements(Elements elements) {

        // Groups are appended without clearing, so parsing twice also keeps the earlier days.
        Element list = elements.select("div[class].zhibolist").first();
        if (list != null){
            Elements children = list.select("div.listcontent > *");
            ZhiboDay day = null;
            for (Element e: children){
                if (e.tagName().equals("div")){
                    day = new ZhiboDay(e);
                    groups.add(day);
                }else{
                    // This needs a day header div to come before any program row.
                    day.fromElement(e);
                }
            }
        }

    }

    public List getGroups(){
        return groups;
    }
}
