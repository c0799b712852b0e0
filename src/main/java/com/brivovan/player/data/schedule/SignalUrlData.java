package com.brivovan.player.data.schedule;

import com.brivovan.crawler.Model;

/**
 * The getData.php answer: {"url":...}, the play url of a channel on a fake host.
 */
public class SignalUrlData extends Model {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
