/*
 * Fills a recommended channel from an element's first anchor: the URL comes from its href, the
 * description from its h3, the program name from its first span, the image from the img src, and
 * the name from the img alt.
 */
package com.brivovan.player.data.medal;

import android.text.TextUtils;

import com.brivovan.player.data.channel.PlayableChannel;

import org.jsoup.nodes.Element;

public class RecommendItem extends PlayableChannel {

    @Override
    public void fromElement(Element element) {

        Element link = element.select("a").first();
        if (link != null) {
            setUrl(link.attr("abs:href"));

            String desc = link.select("h3").first().text();
            if (!TextUtils.isEmpty(desc)) {
                // Strips both ASCII and full-width colons, so a heading ending in either colon
                // loses it.
                desc = desc.replaceAll(":", "").replaceAll("：", "");
            }

            setDesc(desc);
            setProgramName(link.select("span").first().text());
            setImageUrl(link.select("img").attr("src"));
            setName(link.select("img").attr("alt"));

            setOrder(1);
            this.toString();
        }
    }
}
