/*
 * Represents one game category as a channel group whose rooms are loaded on demand. It is set up
 * from either a JSON game record or an HTML element, and either way gains a game id and a base
 * URL. fetchData then requests the rooms list. When the response arrives, ZhanqiJsonHandler passes
 * its rooms array to from(JSONArray), which replaces the group's channels.
 */
package com.brivovan.player.data.zhanqi.channel;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.ResultHandler;
import com.brivovan.player.data.channel.ChannelGroup;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.zhanqi.request.ZhanqiDataRequest;
import com.brivovan.utils.AppUtils;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZhanqiChannelGroup extends ChannelGroup {

	private String gameId;

	@Override
	public void fetchData(ResultHandler handler) {
		ZhanqiDataRequest request = new ZhanqiDataRequest(AppUtils.getContext());
		request.setModel(this);
		// The request URL is the base URL followed by the game id and a fixed file name. setModel
		// must come before request so the response handler knows which group to fill.
		request.withHandler(handler).withUrl(getUrl() + gameId + "/60-1.json").request();
	}

	public void from(JSONArray records) {
		clearGroup();
		for (int i = 0; i < records.size(); i++) {
			JSONObject record = records.getJSONObject(i);
			PlayableChannel item = new PlayableChannel();
			item.setName(record.getString("title"));
			// Room URLs in the feed are paths, so the site's mobile host is put in front of them.
			item.setUrl("http://m.zhanqi.tv" + record.getString("url"));
			item.setCacheUrl(false);
			item.setImageUrl(record.getString("bpic"));
			addGroupItem(item);
		}
	}

	public void from(JSONObject data) {
		gameId = data.getString("id");
		setName(data.getString("name"));
		setImageUrl(data.getString("spic"));
		setUrl("http://www.zhanqi.tv/api/static/game.lives/");
	}

	@Override
	public void fromElement(Element element) {
		this.gameId = element.attr("data-gameid");
		// On this path the base URL is the page's own URI, so fetchData appends the game id to
		// that.
		setUrl(element.baseUri().toString());
		Element game = element.select("div[class].game-a").first();
		if (game != null) {
			setName(game.select("p").first().text());
			setImageUrl(game.select("img").attr("src"));
		}
	}

	@Override
	public void fromElements(Elements elements) {

	}

	@Override
	public boolean needFetchData() {
		return true;
	}
}
