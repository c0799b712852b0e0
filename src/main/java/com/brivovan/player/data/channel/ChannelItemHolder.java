/*
 * Base for models that collect child ElementModels in one list; getChannelItems returns the live
 * list, and setBaseChannelItems replaces it with the caller's list itself.
 */
package com.brivovan.player.data.channel;

import java.util.ArrayList;
import java.util.List;

import com.brivovan.crawler.ElementModel;

public abstract class ChannelItemHolder extends ElementModel {
    private List<ElementModel> channelItems = new ArrayList<>();

    public void addChannelItem(ElementModel item) {

        channelItems.add(item);
    }

    public void clearChannelItem() {
        channelItems.clear();
    }

    public List<ElementModel> getChannelItems() {
        return channelItems;
    }

    public void setBaseChannelItems(List items) {
        channelItems = items;
    }
}
