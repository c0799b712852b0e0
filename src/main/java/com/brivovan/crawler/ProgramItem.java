/*
 * Describes one program entry with name, link, description, image, hide flag and sort order, and
 * compares entries by order. fromElement fills name and link from an element. The remaining fields
 * are set through setters, and toString renders the item as JSON.
 */
package com.brivovan.crawler;

import com.alibaba.fastjson.JSONObject;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProgramItem extends ElementModel implements Comparable {
    private String name;
    private String url;
    private String desc;
    private String programName;
    private String imageUrl;
    private int hide;
    private int order = 2;

    @Override
    public int compareTo(Object another) {
        // Items compare by order; a non-ProgramItem argument gives -1.
        int result = -1;
        if (another instanceof ProgramItem) {
            // Integer.compare sorts ascending, so items with order 3, 1 and 2 sort as 1, 2, 3; an
            // item with no set order counts as 2.
            result = Integer.compare(this.order, ((ProgramItem) another).getOrder());
        }
        return result;
    }

    @Override
    public void fromElements(Elements elements) {

    }

    @Override
    public void fromElement(Element element) {
        name = element.text();
        // abs:href resolves the href against the element's base URI, so a relative link becomes
        // absolute; jsoup returns an empty string when the link cannot be resolved.
        url = element.attr("abs:href");
    }

    public String getDesc() {
        return desc;
    }

    public int getHide() {
        return hide;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getProgramName() {
        return programName;
    }

    public String getUrl() {
        return url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        String result = "";
        try {
            // fastjson serializes the item through its getters; any failure yields an empty
            // string.
            JSONObject jsonObject = (JSONObject) JSONObject.toJSON(this);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
