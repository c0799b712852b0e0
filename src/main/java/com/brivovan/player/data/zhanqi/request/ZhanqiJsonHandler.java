/*
 * Routes a JSON response into the model object held by its request. The response's data object
 * supplies a rooms array to a ZhanqiChannelGroup, or a games array to a ZhanqiChannelData.
 */
package com.brivovan.player.data.zhanqi.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;
import com.brivovan.player.data.zhanqi.channel.ZhanqiChannelData;
import com.brivovan.player.data.zhanqi.channel.ZhanqiChannelGroup;

class ZhanqiJsonHandler extends JsonModel {

	final ZhanqiDataRequest request;

	ZhanqiJsonHandler(ZhanqiDataRequest request) {
		this.request = request;
	}

	@Override
	public void fromJson(JSONArray records) {
		
	}

	@Override
	public void fromJson(JSONObject json) {
		JSONObject data = json.getJSONObject("data");
		// A response without a data object, or a model of any other type, leaves the model
		// unchanged.
		if (data != null) {
			if (request.dataModel instanceof ZhanqiChannelGroup) {
				ZhanqiChannelGroup group = (ZhanqiChannelGroup) request.dataModel;
				group.from(data.getJSONArray("rooms"));
			} else if (request.dataModel instanceof ZhanqiChannelData) {
				ZhanqiChannelData channelData = (ZhanqiChannelData) request.dataModel;
				channelData.from(data.getJSONArray("games"));
			}
		}
	}

}
