/*
 * Holds a source's channel groups: setChannelItems hands the given list of NKChannelGroupData to
 * the base holder as its items.
 */
package com.brivovan.player.data.nk.model;

import com.brivovan.player.data.channel.ChannelItemHolder;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NKChannelData extends ChannelItemHolder {

	@Override
	public void fromElement(Element element) {
		
	}

	@Override
	public void fromElements(Elements elements) {
		
	}

	public void setChannelItems(List<NKChannelGroupData> list) {
		setBaseChannelItems(list);
	}
}
