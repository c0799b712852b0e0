/*
 * Home page model combining an AppConfig, an AdInfo and three lists: hot channels, channel groups
 * and recommended channels. The list setters replace the contents of the existing lists, not the
 * list objects, so lists obtained earlier from the getters see the new entries. setCats also
 * filters out hidden groups.
 */
package com.brivovan.wisplive.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;
import com.brivovan.player.data.channel.PlayableChannel;

import java.util.ArrayList;
import java.util.List;

public class HomeData extends JsonModel {
	AppConfig config;
	AdInfo ad;
	List<PlayableChannel> hots = new ArrayList<PlayableChannel>();
	List<ChannelGroup> groups = new ArrayList<ChannelGroup>();
	List<PlayableChannel> recommends = new ArrayList<PlayableChannel>();

	@Override
	public void fromJson(JSONArray jsonObject) {

	}

	@Override
	public void fromJson(JSONObject jsonArray) {

	}

	public AdInfo getAd() {
		return ad;
	}

	public AppConfig getConfig() {
		return config;
	}
	
	public List<ChannelGroup> getGroups() {
		return groups;
	}

	public List<PlayableChannel> getHots() {
		return hots;
	}

	public List<PlayableChannel> getRecommends() {
		return recommends;
	}

	public void setAd(AdInfo ad) {
		this.ad = ad;
	}

	/**
	 * Example: given groups with hide values 0, 1 and 2, the first and third are kept, because
	 * only the value 1 hides a group.
	 */
	public void setCats(List<ChannelGroup> cats) {
		groups.clear();
		for(ChannelGroup cat:cats){
			if(cat.getHide() !=1){
				groups.add(cat);
			}
		}
	}
	
	public void setConfig(AppConfig config) {
		this.config = config;
	}
	
	public void setHots(List<PlayableChannel> hots) {
		this.hots.clear();
		this.hots.addAll(hots);
	}
	public void setRecommends(List<PlayableChannel> recommends) {
		this.recommends.clear();
		this.recommends.addAll(recommends);
	}
}
