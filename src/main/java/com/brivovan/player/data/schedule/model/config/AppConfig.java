/*
 * Holds the client's remote configuration as a bean of nested config objects and untyped lists,
 * and answers user-agent lookups from its list of UserAgentConfig entries. The snake_case accessor
 * names, such as setClient_data_version, form the bean property names, not the camelCase field
 * names. Both fromJson overrides leave every field unchanged. The three lookup methods scan
 * userAgentConfig in list order, so it must be set before any of them runs.
 */
package com.brivovan.player.data.schedule.model.config;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivovan.crawler.JsonModel;

import java.util.List;

public class AppConfig extends JsonModel {
    /**
     * suffix, kaiguan and playConfig accept elements of any type, so readers must check or cast
     * each element before using it.
     */
    private List<Object> suffix;
    /**
     * A primitive, so it reads 0 until setClient_data_version runs.
     */
    private int clientDataVersion;
    /**
     * Nested objects by property name: lottery holds a SportsChannelConfig, apk_down a
     * VideoSourceConfig, guess a VideoFormatConfig, advert_config a SplashConfig, quanzi a
     * CommunityConfig and attention a ClientVersionConfig.
     */
    private SportsChannelConfig lottery;
    private VideoSourceConfig apkDown;
    private List<Object> kaiguan;
    private VideoFormatConfig guess;
    private SplashConfig advertConfig;
    private CommunityConfig quanzi;
    private List<Object> playConfig;
    private ClientVersionConfig attention;
    private UploadConfig upload;
    private List<UserAgentConfig> userAgentConfig;

    public int getClient_data_version() {
        return clientDataVersion;
    }

    public void setClient_data_version(int clientDataVersion) {
        this.clientDataVersion = clientDataVersion;
    }

    public SportsChannelConfig getLottery() {
        return lottery;
    }

    public void setLottery(SportsChannelConfig lottery) {
        this.lottery = lottery;
    }

    public VideoSourceConfig getApk_down() {
        return apkDown;
    }

    public void setApk_down(VideoSourceConfig apkDown) {
        this.apkDown = apkDown;
    }

    public VideoFormatConfig getGuess() {
        return guess;
    }

    public void setGuess(VideoFormatConfig guess) {
        this.guess = guess;
    }

    public SplashConfig getAdvert_config() {
        return advertConfig;
    }

    public void setAdvert_config(SplashConfig advertConfig) {
        this.advertConfig = advertConfig;
    }

    public CommunityConfig getQuanzi() {
        return quanzi;
    }

    public void setQuanzi(CommunityConfig quanzi) {
        this.quanzi = quanzi;
    }

    public ClientVersionConfig getAttention() {
        return attention;
    }

    public void setAttention(ClientVersionConfig attention) {
        this.attention = attention;
    }

    public List<Object> getSuffix() {
        return suffix;
    }

    public void setSuffix(List<Object> suffix) {
        this.suffix = suffix;
    }

    public UploadConfig getUpload() {
        return upload;
    }

    public void setUpload(UploadConfig upload) {
        this.upload = upload;
    }

    public List<Object> getKaiguan() {
        return kaiguan;
    }

    public void setKaiguan(List<Object> kaiguan) {
        this.kaiguan = kaiguan;
    }

    public List<Object> getPlay_config() {
        return playConfig;
    }

    public void setPlay_config(List<Object> playConfig) {
        this.playConfig = playConfig;
    }

    public List<UserAgentConfig> getUser_agent_config() {
        return userAgentConfig;
    }

    public void setUser_agent_config(List<UserAgentConfig> userAgentConfig) {
        this.userAgentConfig = userAgentConfig;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {

    }

    @Override
    public void fromJson(JSONArray jsonArray) {

    }

    /**
     * Returns the user_agent of the first entry, in list order, whose name occurs anywhere inside
     * the argument, or an empty string if none does. Because matching is by substring, entries
     * named a then ab make the argument ab match a first. The argument and every entry name
     * checked must be non-null, since String.contains throws on null.
     */
    public String getUserAgent(String name) {
        for (UserAgentConfig userAgentConfig : userAgentConfig) {
            if (name.contains(userAgentConfig.getName())) {
                return userAgentConfig.getUser_agent();
            }
        }
        return "";
    }
    /**
     * Uses the same first-substring-match scan as getUserAgent but returns the whole entry, or
     * null when nothing matches, so callers must null-check.
     */
    public UserAgentConfig getUserAgentConfig(String name){
        for (UserAgentConfig userAgentConfig : userAgentConfig) {
            if (name.contains(userAgentConfig.getName())) {
                return userAgentConfig;
            }
        }
        return null;
    }
    /**
     * Requires an exact, case-sensitive name of default instead of a substring. Returns the first
     * such entry's user_agent, or an empty string when there is none.
     */
    public String getDefaultUserAgent(){
        for (UserAgentConfig config:userAgentConfig) {
            if (config.getName().equals("default")){
                return config.getUser_agent();
            }
        }
        return "";
    }

}
