/*
 * Collects recommended channels from a page: each grid1 div inside the first recommend div becomes
 * a RecommendItem, kept in page order and read through getRecommends.
 */
package com.brivovan.player.data.medal;

import com.brivovan.crawler.ElementModel;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class RecommendList extends ElementModel {

    List<ElementModel> recommends = new ArrayList<ElementModel>();

    @Override
    public void fromElement(Element element) {

    }

    @Override
    public void fromElements(Elements elements) {
        // Clearing first makes each call replace the previous results. A page without a recommend
        // div leaves the list empty.
        recommends.clear();
        Element list = elements.select("div[class].recommend").first();
        if (list != null){
            Elements l = list.select("div[class].grid1");
            if (l != null){
                for (Element ele : l){
                    RecommendItem item = new RecommendItem();
                    item.fromElement(ele);
                    recommends.add(item);
                }
            }
        }
    }

    /**
     * Returns the internal list itself, so a later parse changes what callers already hold.
     */
    public List<ElementModel> getRecommends(){
        return recommends;
    }

}
