/*
 * Holds AdItem entries that are replaced as a batch and looked up by type.
 */
package com.brivovan.wisplive.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

import java.util.ArrayList;
import java.util.List;

public class AdItemList extends JsonModel {
	List<AdItem> items=new ArrayList<>();
	@Override
	public void fromJson(JSONArray jsonObject) {
		
	}

	@Override
	public void fromJson(JSONObject jsonArray) {
		
	}
	
	/**
	 * Linear scan that returns the first item whose type matches, so with duplicates the earlier
	 * one wins. Returns null when nothing matches.
	 */
	public AdItem getAdItem(int type){
		for(AdItem item:items){
			if(type==item.getType()){
				return item;
			}
		}
		return null;
	}
	
	public List getAdItems() {
		return items;
	}
	
	public void setAdItems(List<AdItem> adItems) {
		this.items.clear();
		this.items.addAll(adItems);
	}
}
