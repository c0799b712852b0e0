/*
 * A channel entry read from a link that gathers distinct play urls. setUrl checks the page url's
 * query: a play_url parameter or a can_play=1 flag adds a play url at once, while no_cache=1 turns
 * caching off. Added urls are also stored in PlayUrlManager under the page url, and getHasLive
 * reads that store back when no url has been added yet. Child entries are sorted with
 * Collections.sort when they are set.
 */
package com.brivovan.player.data.channel;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.ProgramItem;
import com.brivovan.utils.StringUtils;
import com.brivovan.wisplive.manager2.PlayUrlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PlayableChannel extends ProgramItem implements Comparable  {

    private boolean hasLive =false;
    private boolean hasM3u8 =false;
    /**
     * Starts true, so urls are cached unless a no_cache=1 flag in the page url turned it off.
     */
    private boolean cacheUrl =true;

    private List<String> playUrls=new ArrayList<>();
    private List<PlayableChannel> playItems= new ArrayList<>();

    /**
     * Empty urls are dropped, and a duplicate is not stored twice. It still sets hasLive, though,
     * and is passed to PlayUrlManager again while caching is on.
     */
    public void addPlayUrl(String url) {
        if(TextUtils.isEmpty(url))
        	return ;
        
        if (!playUrls.contains(url)){
        	playUrls.add(url);
        }
        
        hasLive = true;
        if (cacheUrl)
            PlayUrlManager.addPlayUrl(url,getUrl());

    }
    public  void  clearPlayUrl(){

        this.playUrls.clear();
    }

    @Override
    public void fromElement(Element element) {
        setName(element.text());
        setUrl(element.attr("abs:href"));
    }


    @Override
    public void fromElements(Elements elements) {

    }

    /**
     * When nothing has been added yet, this looks up a url cached under this page url and adds it.
     * That also stores it again if cacheUrl is true.
     */
    public boolean getHasLive() {

        if(!hasLive){
            String cachedur= PlayUrlManager.getPlayUrl(getUrl());
            if(!StringUtils.isEmpty(cachedur)){
                addPlayUrl(cachedur);
                hasLive=true;
            }
        }
        return hasLive;
    }


    public List<PlayableChannel> getPlayItems() {


        return this.playItems;

    }

    /**
     * time4Click picks a url by index, for example 0 for the first. An index at or past the end
     * gives "" instead of an exception.
     */
    public String getPlayUrl(int time4Click) {

        String url="";
        if(time4Click<playUrls.size())
        	url=playUrls.get(time4Click);

        return url;
    }

    public List<String> getPlayUrls() {
        return this.playUrls;
    }

    public boolean isCacheUrl() {
        return cacheUrl;
    }

    public boolean isHasM3u8() {
        return hasM3u8;
    }

    public void setCacheUrl(boolean b) {
        this.cacheUrl=b;
    }

    @Override
    public void setName(String name) {
        super.setName(name);

        // Names containing this fixed substring get order 5.
        if(name.contains("乐视"))
            setOrder(5);

    }

    /**
     * The items are copied into this entry's own list before sorting, so later changes to the
     * caller's list do not show here.
     */
    public void setPlayItems(List<PlayableChannel> items) {
        playItems.clear();
        playItems.addAll(items);
        Collections.sort(playItems);
    }

    @Override
    public void setUrl(String pageUrl) {
        // super.setUrl runs first so that addPlayUrl below caches under the new page url, since it
        // reads getUrl.
        super.setUrl(pageUrl);

        // Matches ".m3u8" anywhere in the url, query included.
        if(pageUrl.contains(".m3u8"))
            this.hasM3u8=true;

        Uri uri=Uri.parse(pageUrl);

        // The page url may carry a direct play url, a playable flag or a no-cache flag
        String url=uri.getQueryParameter("play_url");

        // The branches exclude each other, so play_url wins over can_play. For example,
        // "page/?can_play=1" adds "page" as its own play url.
        if(!TextUtils.isEmpty(url)){
            this.hasLive=true;
            addPlayUrl(url);
        }else if ("1".equals(uri.getQueryParameter("can_play"))) {
            this.hasLive=true;
            addPlayUrl(withoutFlag(pageUrl, "can_play=1"));
        }else if("1".equals(uri.getQueryParameter("no_cache"))){
            // Calls super directly so this override is not run again on the trimmed url. Only the
            // flag is removed, and no play url is added.
            super.setUrl(withoutFlag(pageUrl, "no_cache=1"));
            setCacheUrl(false);
        }
    }

    /**
     * The flag with its "&" is removed, then an empty "/?" at the end: "page/?can_play=1" becomes
     * "page" and "page/?can_play=1&id=2" becomes "page/?id=2".
     */
    private static String withoutFlag(String pageUrl, String flag) {
        return pageUrl.replaceAll(flag + "&|&?" + flag, "").replaceAll("/?\\?$", "");
    }

    @Override
    public String toString() {

        String str="";
        try {
            // Serializes the entry with fastjson; if that throws, the trace is printed and "" is
            // returned.
            JSONObject object = (JSONObject) JSONObject.toJSON(this);
            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    
    }

    
}
