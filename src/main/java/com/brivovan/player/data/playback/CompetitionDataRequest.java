/*
 * Fetches one competition's match detail as JSON and parses it into a MatchDetail kept in the
 * inherited model. Callers set the path with withCompetitionPath before the request runs, and
 * getRequestUrl places it between a fixed prefix and ".json".
 */
package com.brivovan.player.data.playback;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonPage;
import com.brivovan.player.data.schedule.MatchDetail;
import com.brivovan.utils.Logger;

public class CompetitionDataRequest extends JsonPage {

    private String competitionPath;

    public CompetitionDataRequest(Context context) {
        super(context);
    }

    @Override
    public String getRequestUrl() {
        // The current time in milliseconds is appended as a query value, so each call builds a
        // different URL; an unset path is concatenated as "null".
        return "http://m.zhibo8.cc/m/android/json" + competitionPath + ".json?aabbccddeeff=" + System.currentTimeMillis();
    }

    @Override
    public boolean parseContent(String response) {
        Logger.i("play data:" + response);
        boolean result = false;
        try {
            model = JSONObject.parseObject(response, MatchDetail.class);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public CompetitionDataRequest withCompetitionPath(String competitionPath) {
        this.competitionPath = competitionPath;
        return this;
    }
}
