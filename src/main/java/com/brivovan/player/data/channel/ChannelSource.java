/*
 * A PageCallback under a channel-specific name that adds no methods.
 */
package com.brivovan.player.data.channel;

import com.brivovan.crawler.PageCallback;

public interface ChannelSource extends PageCallback{

	
}
