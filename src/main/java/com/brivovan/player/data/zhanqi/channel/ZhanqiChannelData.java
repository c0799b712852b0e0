/*
 * Turns a JSON array of game records into channel items. from clears the current items, then
 * builds one ZhanqiChannelGroup per record, in array order, and adds it. ZhanqiJsonHandler calls
 * it with the games array of a response.
 */
package com.brivovan.player.data.zhanqi.channel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.player.data.channel.ChannelItemHolder;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZhanqiChannelData extends ChannelItemHolder {

	public void from(JSONArray records) {
		clearChannelItem();
		for (int i = 0; i < records.size(); i++) {
			JSONObject record = records.getJSONObject(i);
			ZhanqiChannelGroup item = new ZhanqiChannelGroup();
			item.from(record);
			addChannelItem(item);
		}
	}

	@Override
	public void fromElement(Element element) {

	}

	@Override
	public void fromElements(Elements elements) {

	}

}
