/*
 * Plain bean for one entry of StreamInfo's nodelist array, holding ids, descriptive strings and
 * integer settings. Its accessors follow JavaBeans naming, with property names equal to the field
 * names. Unlike the config classes, it does not extend JsonModel.
 */
package com.brivovan.player.data.schedule.model.stream;

public class NodeInfo {
    /**
     * Every numeric field is a boxed Integer, so null marks a value never set, and unboxing a null
     * getter result into an int throws NullPointerException.
     */
    private Integer pid;
    private Integer aid;
    private String name;
    /**
     * detail, location, slicetime, gone, playlevel and leavetime share names and types with
     * StreamInfo fields, but each node holds its own values apart from the stream's.
     */
    private String detail;
    private String location;
    private Integer isp;
    private Integer slicetime;
    private Integer gone;
    private Integer playlevel;
    private Integer leavetime;

    public Integer getAid() {
        return aid;
    }

    public void setAid(Integer aid) {
        this.aid = aid;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public Integer getGone() {
        return gone;
    }

    public void setGone(Integer gone) {
        this.gone = gone;
    }

    public Integer getIsp() {
        return isp;
    }

    public void setIsp(Integer isp) {
        this.isp = isp;
    }

    public Integer getLeavetime() {
        return leavetime;
    }

    public void setLeavetime(Integer leavetime) {
        this.leavetime = leavetime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getPlaylevel() {
        return playlevel;
    }

    public void setPlaylevel(Integer playlevel) {
        this.playlevel = playlevel;
    }

    public Integer getSlicetime() {
        return slicetime;
    }

    public void setSlicetime(Integer slicetime) {
        this.slicetime = slicetime;
    }
}
