/*
 * Holds one row of a live schedule: fromElement reads the time, category, competition and name
 * from the list cells and collects channel links and a live flag, while ZhiboDay supplies the date
 * through setDate. getAbsTime joins the date and time into epoch milliseconds.
 */
package com.brivovan.player.data.medal;

import com.brivovan.crawler.ElementModel;
import com.brivovan.player.data.channel.PlayableChannel;
import com.brivovan.player.data.channel.TimedItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZhiboProgram extends ElementModel implements TimedItem {

    private String date;
    private String time;
    private String catelog;
    private String competition;
    private String name;
    private boolean live = false;

    private List<ElementModel> channels = new ArrayList<ElementModel>();


    @Override
    public void fromElement(Element element) {

        if (element != null){
            // get(0) throws if a row lacks any of the t1 to t4 cells, so every row must contain
            // all four.
            time = element.select("li[class].t1").get(0).text();
            catelog = element.select("li[class].t2").get(0).text();
            competition = element.select("li[class].t3").get(0).text();
            name = element.select("li[class].t4").get(0).text();

            Elements channelLinks = element.select("li[class].t5 a");
            if (channelLinks != null && channelLinks.size() > 0){
                // Each anchor in the t5 cell becomes one PlayableChannel. Channels are appended,
                // so a second call adds to the list.
                for (Element link: channelLinks){
                    PlayableChannel pc = new PlayableChannel();
                    pc.fromElement(link);
                    channels.add(pc);
                }
            }

            Elements liveCells = element.select("li[class].t6.live");
            // Any t6 cell that also has class live marks the program as live, and nothing sets the
            // flag back to false.
            if (liveCells != null && liveCells.size() > 0){
                live = true;
            }
        }

    }

    @Override
    public void fromElements(Elements elements) {

    }

    public List<ElementModel> getChannels() {
        return channels;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public boolean getLive() {
        return live;
    }

    @Override
    public long getAbsTime(){
        long time = 0;
        // The pattern expects a two-digit year, month and day with their CJK unit markers, then
        // one space and HH:mm, read in GMT+8.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy年MM月dd日 HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try{
            time = dateFormat.parse(date + " " + this.time).getTime();
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCatelog() {
        return catelog;
    }

    public String getCompetition() {
        return competition;
    }

}
