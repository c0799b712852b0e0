/*
 * Click handler for the competition grid that starts playback according to the clicked item's
 * type. A PlayableChannel plays its own play items, or a list from PlayUrlManager when it has
 * none. A live MatchItem opens the player with its URL and labels, and a live ZhiboProgram plays
 * its first channel. A TimedItem that isn't live shows a tip instead, and any other item does
 * nothing.
 */
package com.brivovan.wisplive.ui.frags;

import android.view.View;
import android.widget.AdapterView;

import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.channel.TimedItem;
import com.brivovan.player.data.loader.PlayManager;
import com.brivovan.player.data.medal.ZhiboProgram;
import com.brivovan.player.data.schedule.MatchItem;
import com.brivovan.utils.AppUtils;
import com.brivovan.wisplive.activity.PlayActivity_;
import com.brivovan.wisplive.manager2.PlayUrlManager;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final CompetitionFragment fragment;
	
	ItemClickListener(CompetitionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
		Object item = fragment.adapter.getItem(location);
		if (item instanceof PlayableChannel) {
			PlayableChannel channelElem = (PlayableChannel) item;
			List<PlayableChannel> playItems = channelElem.getPlayItems();
			if (playItems != null && playItems.size() > 0) {
				PlayManager.getInstance().setPlayList(playItems);
			} else {
				List channelList = PlayUrlManager.getPlayList(channelElem);
				PlayManager.getInstance().setPlayList(channelList);
			}
			PlayActivity_.intent(fragment.getActivity()).protocolType(10).start();
			return;
		}
		if (item instanceof TimedItem) {
			TimedItem timedElem = (TimedItem) item;
			if (timedElem.getLive()) {
				if (timedElem instanceof MatchItem) {
					MatchItem matchElem = (MatchItem) timedElem;
					// No play list is set here; the activity gets the detail URL and the labels
					// through its intent.
					PlayActivity_.intent(fragment.getActivity()).protocolType(1210).detailUrl(matchElem.getUrl()).labels(matchElem
							.getLabel()).start();
					return;
				}
				if (timedElem instanceof ZhiboProgram) {
					ZhiboProgram zhiboElem = (ZhiboProgram) timedElem;
					// Only the program's first channel is used.
					List playItems = PlayUrlManager.getPlayList((PlayableChannel) zhiboElem.getChannels().get(0));
					PlayManager.getInstance().setPlayList(playItems);
					PlayActivity_.intent(fragment.getActivity()).protocolType(10).start();
				}
			} else AppUtils.showTips("赛事还未开始，请稍候...");
		}
	}
}
