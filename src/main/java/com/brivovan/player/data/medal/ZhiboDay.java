/*
 * Represents one day of a live schedule: the header element's text gives the title, date and
 * weekday, and each later fromElement call adds a ZhiboProgram stamped with this day's date.
 * needFetchData returns false and fetchData is empty, so the programs come only from the schedule
 * page that was already parsed.
 */
package com.brivovan.player.data.medal;

import com.brivovan.crawler.ElementModel;
import com.brivovan.crawler.ResultHandler;
import com.brivovan.player.data.channel.ProgramSource;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZhiboDay extends ElementModel implements ProgramSource {

    private List<ElementModel> programs = new ArrayList<ElementModel>();
    private String title;
    private String date;
    private String week;

    public ZhiboDay(Element e) {
        title = e.text();
        // The title is split on single spaces: "A B" gives date A and week B, while a title
        // without a space leaves both null.
        String[] dw = title.split(" ");
        if (dw.length > 1) {
            date = dw[0];
            week = dw[1];
        }
    }

    @Override
    public void fromElement(Element element) {
        if (element != null){
            ZhiboProgram program = new ZhiboProgram();
            program.fromElement(element);
            // The date is set after parsing so that the program can later compute its absolute
            // time.
            program.setDate(date);
            programs.add(program);
        }
    }

    @Override
    public void fromElements(Elements elements) {

    }

    @Override
    public void fetchData(ResultHandler handler) {

    }

    @Override
    public boolean needFetchData() {
        return false;
    }

    @Override
    public List<ElementModel> getPrograms() {
        return programs;
    }

    @Override
    public String getWeek() {
        return week;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
