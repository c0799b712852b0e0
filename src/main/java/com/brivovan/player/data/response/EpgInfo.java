/*
 * Holds the payload of a stream reply: separate play addresses for Android and iPhone, a recording
 * field, start and end times, and a server time. When fastjson fills it through the setters, JSON
 * keys follow the setter names, such as end_time and servertime, rather than the field names.
 */
package com.brivovan.player.data.response;

public class EpgInfo {
    private String android;

    private String iphone;

    private String epgRecording;

    private String startTime;

    private String endTime;

    /**
     * Boxed, so it stays null when the JSON gives no value.
     */
    private Integer serverTime;

    public String getAndroid() {
        return android;
    }

    public String getEnd_time() {
        return endTime;
    }

    public String getEpg_recording() {
        return epgRecording;
    }

    public String getIphone() {
        return iphone;
    }

    public Integer getServertime() {
        return serverTime;
    }

    public String getStart_time() {
        return startTime;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setEnd_time(String end_time) {
        this.endTime = end_time;
    }

    public void setEpg_recording(String epg_recording) {
        this.epgRecording = epg_recording;
    }

    public void setIphone(String iphone) {
        this.iphone = iphone;
    }

    public void setServertime(Integer servertime) {
        this.serverTime = servertime;
    }

    public void setStart_time(String start_time) {
        this.startTime = start_time;
    }
}
