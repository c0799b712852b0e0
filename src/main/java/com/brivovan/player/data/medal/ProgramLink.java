/*
 * Reads a program link from one element: its text, with every > removed, becomes the name, and the
 * first anchor's absolute href becomes the URL.
 */
package com.brivovan.player.data.medal;

import android.text.TextUtils;

import com.brivovan.player.data.channel.PlayableChannel;

import org.jsoup.nodes.Element;

public class ProgramLink extends PlayableChannel {

    @Override
    public void fromElement(Element element) {

        String name = element.text();
        if (!TextUtils.isEmpty(name)){
            setName(name.replaceAll(">",""));
        }

        Element link = element.select("a").first();
        // Without an anchor, the URL is left as it was.
        if (link != null){
            setUrl(link.attr("abs:href"));
        }
    }

}
