/*
 * Fills a channel group from a list of playable channels, keeping in a new list only those whose
 * hide flag isn't 1, then storing that list.
 */
package com.brivovan.player.data.nk.model;

import com.brivovan.player.data.channel.ChannelGroup;
import com.brivovan.player.data.channel.PlayableChannel;

import java.util.ArrayList;
import java.util.List;

public class NKChannelGroupData extends ChannelGroup {

	public void setChannelGroup(List<PlayableChannel> channels) {
		List<PlayableChannel> shown = new ArrayList<PlayableChannel>();
		for (PlayableChannel c : channels) {
			// skip hidden channels
			if (c.getHide() != 1) {
				shown.add(c);
			}
		}
		setBaseChannelGroup(shown);
	}
}
