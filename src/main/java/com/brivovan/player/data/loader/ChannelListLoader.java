/*
 * Loads a channel list for a numeric tag and posts the loader itself on the EventBus once the list
 * is set. requestData marks ActivityState active and clears the old list. Then, by tag, it either
 * delivers data it already holds (a fresh schedule or stored channels) or starts a request with
 * resultHandler. onSucced picks the list out of the finished page's model according to the page
 * type. Delivery and onFailed both mark ActivityState inactive, and subscribers read the result
 * through getListDataHolder.
 */
package com.brivovan.player.data.loader;

import android.content.Context;

import com.brivovan.cache.ActivityState;
import com.brivovan.cache.ObjectStore;
import com.brivovan.crawler.BasePage;
import com.brivovan.crawler.BaseFetcher;
import com.brivovan.crawler.ElementModel;
import com.brivovan.player.data.cache.ChannelDataCache;
import com.brivovan.player.data.channel.ChannelItemHolder;
import com.brivovan.player.data.channel.ChannelModelFactory;
import com.brivovan.player.data.medal.ZhiboList;
import com.brivovan.player.data.nk.model.NKChannelData;
import com.brivovan.player.data.playback.ExpiringDataRequest;
import com.brivovan.player.data.schedule.ScheduleList;
import com.brivovan.player.data.zhanqi.request.ZhanqiDataRequest;
import com.brivovan.utils.AppUtils;
import com.brivovan.wisplive.manager.ServiceManager;

import java.util.List;

public class ChannelListLoader extends BaseFetcher  {

	private List listData;
	
	public ChannelListLoader(Context context) {
		super(context);
	}

	void deliverListData(List listData) {
		ActivityState.inActive();
		// The list is set before the post so that subscribers calling getListDataHolder see it.
		this.listData = listData;
		de.greenrobot.event.EventBus.getDefault().post(this);
	}

	public List getListDataHolder() {
		return listData;
	}
	
	@Override
	public void onFailed(BasePage basePage) {
		// On failure the list stays null and no event is posted; only a tip is shown.
		ActivityState.inActive();
		AppUtils.showTips("亲，没取到数据...");
	}

	@Override
	public void onSucced(BasePage basePage) {
		// Each page type carries its own model shape, so each cast must match the model that
		// requestData attached for that tag.
		if (basePage instanceof ExpiringDataRequest) {
			ExpiringDataRequest dow = (ExpiringDataRequest) basePage;
			deliverListData(((ScheduleList) dow.getModel()).getGroupContentList());
		} else if (basePage instanceof ChannelDataCache) {
			deliverListData(((ZhiboList) basePage.getModel()).getGroups());
		} else if ((basePage instanceof ModelRequest) || (basePage instanceof ServiceManager)) {
			deliverListData(((ChannelItemHolder) basePage.getModel()).getChannelItems());
		} else if (basePage instanceof ZhanqiDataRequest) {
			deliverListData(((ChannelItemHolder) basePage.getModel()).getChannelItems());
		}

	}

	public void requestData(int urlTag, String pageTag) {
		ActivityState.active();
		// Cleared first so that a subscriber never reads the previous tag's list while a new
		// request runs.
		this.listData = null;

		switch (urlTag) {
		case 1120:
			ElementModel dow = ChannelModelFactory.getInstance().createChannelMode(1120);
			new ModelRequest(context)
			.withModel(dow)
			.withHandler(resultHandler)
			.withUrl(getUrl())
			.request();
			break;
		case 1210:
			ExpiringDataRequest som = ExpiringDataRequest.getIntance(context);
			ScheduleList scheduleList = (ScheduleList) som.getModel();
			// The shared request's schedule is reused when it has groups and has not expired;
			// otherwise it is fetched again.
			if (scheduleList.getGroupContentList().size() > 0 && !som.isExpired()) {
				deliverListData(scheduleList.getGroupContentList());
			} else {
				som.withUrl("http://m.zhibo8.cc/json/zhibo/saishi.json?aabbccddeeff=")
				.withHandler(resultHandler)
				.request();
			}
			break;
		case 1110:
			new ChannelDataCache(context)
			.withHandler(resultHandler)
			.withUrl(getUrl())
			.request();
			break;
		case 1320:
		case 1420:
		case 1520:
		case 1620:
			// All four tags take the same path, differing only in the model the factory builds.
			ElementModel em = ChannelModelFactory.getInstance().createChannelMode(urlTag);
			new ModelRequest(context)
			.withModel(em)
			.withHandler(resultHandler)
			.withUrl(getUrl())
			.request();
			break;
		case 1720:
			ZhanqiDataRequest  zd=new ZhanqiDataRequest(context);
			zd.setModel(ChannelModelFactory.getInstance().createChannelMode(urlTag));
			zd.withHandler(resultHandler)
			.withUrl(getUrl())
			.request();
			break;
		case 1020:
			// Channels kept in ObjectStore under "channels" skip the network. A missing or empty
			// list starts a ServiceManager request that uses pageTag.
			List data= (List) ObjectStore.getInstance().getObject("channels");
			if(data!=null&&data.size()>0)
				deliverListData(data);
			else{
				new ServiceManager(context)
				.withClass(NKChannelData.class)
				.withHtmlTag(pageTag)
				.withUrl(getUrl())
				.withHandler(resultHandler)
				.request();
			}
			// Tags not listed start nothing, which leaves ActivityState active and the list null.
			break;
		}

	}

}
