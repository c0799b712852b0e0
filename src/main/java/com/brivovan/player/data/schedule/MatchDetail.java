/*
 * Holds the detail data of one match: mostly plain text and list properties, plus its playable
 * channels. setChannel is the only setter with logic. It rebuilds the held list from the given
 * one, drops channels whose URL does not start with "http" or whose name contains any of the
 * listed marker words, and cuts a parenthesised note from names. The channel list object is never
 * replaced, only cleared and refilled, so a reference obtained from getChannel sees later updates.
 */
package com.brivovan.player.data.schedule;

import android.text.TextUtils;

import com.brivovan.crawler.Model;
import com.brivovan.player.data.channel.PlayableChannel;

import java.util.ArrayList;
import java.util.List;

public class MatchDetail extends Model
{
    private List<PlayableChannel> channel = new ArrayList<PlayableChannel>();
    private String createtime;
    private String filename;
    private String guess;
    private List info;
    private String labels;
    private List link;
    private String matchDate;
    private String matchFormatDate;
    private String matchTime;
    private String matchTitle;
    private String matchType;
    private String pcUrl;
    private String shoufa;
    private String stitle;
    private String title;
    private String tongji;
    private String zhanbao;

    public List<PlayableChannel> getChannel()
    {
        return channel;
    }

    public String getCreatetime()
    {
        return createtime;
    }

    public String getFilename()
    {
        return filename;
    }

    public String getGuess()
    {
        return guess;
    }

    public List getInfo()
    {
        return info;
    }

    public String getLabels()
    {
        return labels;
    }

    public List getLink()
    {
        return link;
    }

    /**
     * Bean-style tools take the property name from these accessors (match_date), not from the
     * field matchDate, so renaming an accessor changes the property it maps to.
     */
    public String getMatch_date()
    {
        return matchDate;
    }

    public String getMatch_format_date()
    {
        return matchFormatDate;
    }

    public String getMatch_time()
    {
        return matchTime;
    }

    public String getMatch_title()
    {
        return matchTitle;
    }

    public String getMatch_type()
    {
        return matchType;
    }

    public String getPc_url()
    {
        return pcUrl;
    }

    public String getShoufa()
    {
        return shoufa;
    }

    public String getStitle()
    {
        return stitle;
    }

    public String getTitle()
    {
        return title;
    }

    public String getTongji()
    {
        return tongji;
    }

    public String getZhanbao()
    {
        return zhanbao;
    }

    public void setChannel(List<PlayableChannel> channel)
    {
        // The list is cleared before the input is read. Passing the list returned by getChannel
        // therefore empties it first and leaves the result empty.
        this.channel.clear();
        for (PlayableChannel pc : channel)
        {
            // A channel is kept only if its URL starts with "http" (so "https" also passes) and
            // its name contains none of these substrings. Both getUrl and getName must return
            // non-null here.
            if (!pc.getUrl().startsWith("http")
                || pc.getName().contains("文字直播")
                || pc.getName().contains("比分")
                || pc.getName().contains("有插件")
                || pc.getName().contains("PPTV插件")
                || pc.getName().contains("升级")
                || pc.getName().contains("图文")
                )
            {
                continue;
            }

            //去掉名称中括号的说明文字
            String channelName = pc.getName();
            if (!TextUtils.isEmpty(channelName))
            {
                // The cut spans from the first "(" to the end of the name, so text after the last
                // ")" is lost too. For example, "CCTV5(HD)" has "(" at 5 and ")" at 8 and gives
                // "CCTV5", while "A(b)c" gives "A".
                int idxOfLeftKuohao = channelName.indexOf("(");
                int idxOfRightKuohao = channelName.lastIndexOf(")");
                // A name that starts with "(" (index 0), or has no ")" after its first "(", is
                // kept whole. Full-width brackets are not matched.
                if(idxOfLeftKuohao > 0 && idxOfLeftKuohao < idxOfRightKuohao)
                {
                    pc.setName(channelName.substring(0,idxOfLeftKuohao));
                }
            }
            // The caller's PlayableChannel objects themselves are stored, so the renaming above
            // also shows in the list that was passed in.
            this.channel.add(pc);
        }

    }

    public void setCreatetime(String createtime)
    {
        this.createtime = createtime;
    }

    public void setFilename(String filename)
    {
        this.filename = filename;
    }

    public void setGuess(String guess)
    {
        this.guess = guess;
    }

    public void setInfo(List info)
    {
        this.info = info;
    }

    public void setLabels(String labels)
    {
        this.labels = labels;
    }

    public void setLink(List link)
    {
        this.link = link;
    }

    public void setMatch_date(String matchDate)
    {
        this.matchDate = matchDate;
    }

    public void setMatch_format_date(String matchFormatDate)
    {
        this.matchFormatDate = matchFormatDate;
    }

    public void setMatch_time(String matchTime)
    {
        this.matchTime = matchTime;
    }

    public void setMatch_title(String matchTitle)
    {
        this.matchTitle = matchTitle;
    }

    public void setMatch_type(String matchType)
    {
        this.matchType = matchType;
    }

    public void setPc_url(String pcUrl)
    {
        this.pcUrl = pcUrl;
    }

    public void setShoufa(String shoufa)
    {
        this.shoufa = shoufa;
    }

    public void setStitle(String stitle)
    {
        this.stitle = stitle;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTongji(String tongji)
    {
        this.tongji = tongji;
    }

    public void setZhanbao(String zhanbao)
    {
        this.zhanbao = zhanbao;
    }

}
