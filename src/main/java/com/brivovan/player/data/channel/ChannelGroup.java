/*
 * Holds one named link with an optional image and a list of child models, and serves that list as
 * its programs. fromElement fills the name from the element's text with newlines stripped and the
 * url from the absolute href. getChannelGroup and getPrograms return the same list that
 * addGroupItem, clearGroup and setBaseChannelGroup change. No fetch is ever needed: needFetchData
 * is false and fetchData does nothing.
 */
package com.brivovan.player.data.channel;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import com.brivovan.crawler.ElementModel;
import com.brivovan.crawler.ResultHandler;

public class ChannelGroup extends ElementModel implements ProgramSource {
    private String name;
    private String url;
    private String imageUrl;

    /**
     * This is the live list returned by both getters, and setBaseChannelGroup swaps in the
     * caller's list itself, so later adds go into that list.
     */
    private List<ElementModel> groupItems = new ArrayList<>();

    public void addGroupItem(ElementModel item) {

        groupItems.add(item);
    }

    public void clearGroup() {
        groupItems.clear();
    }

    public void fetchData(ResultHandler resultHandler) {

    }

    public void fromElement(Element element) {
        // A null element leaves name and url unchanged.
        if (element != null) {
            name = element.text().replace("\n", "");
            // "abs:href" makes jsoup resolve the link against the document's base URI, so relative
            // hrefs become full urls.
            url = element.attr("abs:href");
        }
    }

    public void fromElements(Elements elements) {

    }

    public List getChannelGroup() {

        return groupItems;
    }

    public String getDate() {

        return null;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public List getPrograms() {
        return groupItems;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The week label is the group name.
     */
    public String getWeek() {

        return name;
    }

    public boolean needFetchData() {
        return false;
    }

    public void setBaseChannelGroup(List items) {
        groupItems = items;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setUrl(String newUrl) {
        url = newUrl;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("name:").append(this.name).append("\n");
        return sb.toString();
    }
}
