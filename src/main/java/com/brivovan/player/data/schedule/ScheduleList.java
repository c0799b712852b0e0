/*
 * Builds the list of schedule days from a JSON array, replacing the earlier contents. Each object
 * is turned back into text and bound to a ScheduleDay by fastjson. The JSONObject overload does
 * nothing, and getGroupContentList returns the held list itself.
 */
package com.brivovan.player.data.schedule;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleList extends JsonModel
{
    List<ScheduleDay> contentList = new ArrayList<>();

    @Override
    public void fromJson(JSONArray jsonArray)
    {
        contentList.clear();
        ScheduleDay group;
        for(int i=0;i<jsonArray.size();i++)
        {
            JSONObject jGroup = jsonArray.getJSONObject(i);
            String gJsonText = jGroup.toJSONString();
            group = JSONObject.parseObject(gJsonText,ScheduleDay.class);
            contentList.add(group);
        }


    }

    @Override
    public void fromJson(JSONObject jsonObject)
    {

    }


    public List getGroupContentList()
    {
        return contentList;
    }
}
