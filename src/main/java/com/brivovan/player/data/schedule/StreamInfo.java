/*
 * A plain data holder for a stream's decode, pattern, backup pattern, type and URL values, with
 * one getter and one setter per field and no logic. The accessor names match the field names,
 * including the underscore in pattern_bak_01.
 */
package com.brivovan.player.data.schedule;

import com.brivovan.crawler.Model;

/**
 * 真实的视频流
 */
public class StreamInfo extends Model
{
    private String decode;
    private String pattern;
    private String pattern_bak_01;
    private String type;
    private String url;

    public String getDecode()
    {
        return decode;
    }

    public String getPattern()
    {
        return pattern;
    }

    public String getPattern_bak_01()
    {
        return pattern_bak_01;
    }

    public String getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public void setDecode(String decode)
    {
        this.decode = decode;
    }

    public void setPattern(String pattern)
    {
        this.pattern = pattern;
    }

    public void setPattern_bak_01(String pattern_bak_01)
    {
        this.pattern_bak_01 = pattern_bak_01;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
