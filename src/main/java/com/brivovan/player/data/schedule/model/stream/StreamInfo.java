/*
 * Plain bean describing one stream response: status and error fields, timing values, address and
 * CDN strings, playback switches and an array of NodeInfo entries in nodelist. Each accessor
 * follows JavaBeans naming, with property names equal to the lowercase field names. The class does
 * not extend JsonModel, so it has no fromJson step. Every field is a reference type that starts
 * null and changes only through its setter.
 */
package com.brivovan.player.data.schedule.model.stream;

public class StreamInfo {

    /**
     * Numbers are boxed, so null means a value was never supplied. Compare them with equals,
     * because == on Integer compares references.
     */
    private String flag;
    private Integer status;
    private String desc;
    private Integer ercode;
    private Integer actual;
    /**
     * timeshift is the only Double field, so it alone can carry a fractional value.
     */
    private Double timeshift;
    private Integer expect;
    private Integer level;
    private String identify;
    private String detail;
    private String buss;
    private String host;
    /**
     * curtime, starttime, endtime and the other time fields are Integer, so each fits between
     * -2147483648 and 2147483647; the class fixes no unit or order among them.
     */
    private Integer curtime;
    private Integer starttime;
    private Integer endtime;
    private Integer cliptime;
    private Integer leavetime;
    private Integer maxsftime;
    private Integer slicetime;
    private Integer maxslicesize;
    private Integer needtest;
    /**
     * cdnpath, host, dir, pool and remote are kept as raw strings that nothing here joins or
     * validates.
     */
    private String cdnpath;
    private String country;
    private String location;
    private Integer gone;
    /**
     * ipstart, ipend and ipint are strings, so any numeric or range comparison needs parsing
     * first.
     */
    private String ipstart;
    private String ipend;
    private String ipint;
    /**
     * usep2p, mustm3u8, livesfmust, forcegslb, livep2p and the other switches are Integer, not
     * Boolean, so null is a possible state besides any number.
     */
    private Integer usep2p;
    private Integer privrange;
    private Integer openrange;
    private String geo;
    private Integer mustm3u8;
    private Integer livesfmust;
    private String remote;
    private Integer livesftime;
    private Integer updatecdn;
    private Integer forcegslb;
    private String dir;
    private String pool;
    private Integer livep2p;
    private Integer downpolicy;
    private Integer playlevel;

    /**
     * Each getter returns its field as stored, with no default, so null passes straight to the
     * caller.
     */
    public Integer getActual() {
        return actual;
    }

    public void setActual(Integer actual) {
        this.actual = actual;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    public String getCdnpath() {
        return cdnpath;
    }

    public void setCdnpath(String cdnpath) {
        this.cdnpath = cdnpath;
    }

    public Integer getCliptime() {
        return cliptime;
    }

    public void setCliptime(Integer cliptime) {
        this.cliptime = cliptime;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getCurtime() {
        return curtime;
    }

    public void setCurtime(Integer curtime) {
        this.curtime = curtime;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public Integer getDownpolicy() {
        return downpolicy;
    }

    public void setDownpolicy(Integer downpolicy) {
        this.downpolicy = downpolicy;
    }

    public Integer getEndtime() {
        return endtime;
    }

    public void setEndtime(Integer endtime) {
        this.endtime = endtime;
    }

    public Integer getErcode() {
        return ercode;
    }

    public void setErcode(Integer ercode) {
        this.ercode = ercode;
    }

    public Integer getExpect() {
        return expect;
    }

    public void setExpect(Integer expect) {
        this.expect = expect;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Integer getForcegslb() {
        return forcegslb;
    }

    public void setForcegslb(Integer forcegslb) {
        this.forcegslb = forcegslb;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public Integer getGone() {
        return gone;
    }

    public void setGone(Integer gone) {
        this.gone = gone;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getIpend() {
        return ipend;
    }

    public void setIpend(String ipend) {
        this.ipend = ipend;
    }

    public String getIpint() {
        return ipint;
    }

    public void setIpint(String ipint) {
        this.ipint = ipint;
    }

    public String getIpstart() {
        return ipstart;
    }

    public void setIpstart(String ipstart) {
        this.ipstart = ipstart;
    }

    public Integer getLeavetime() {
        return leavetime;
    }

    public void setLeavetime(Integer leavetime) {
        this.leavetime = leavetime;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getLivep2p() {
        return livep2p;
    }

    public void setLivep2p(Integer livep2p) {
        this.livep2p = livep2p;
    }

    public Integer getLivesfmust() {
        return livesfmust;
    }

    public void setLivesfmust(Integer livesfmust) {
        this.livesfmust = livesfmust;
    }

    public Integer getLivesftime() {
        return livesftime;
    }

    public void setLivesftime(Integer livesftime) {
        this.livesftime = livesftime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getMaxsftime() {
        return maxsftime;
    }

    public void setMaxsftime(Integer maxsftime) {
        this.maxsftime = maxsftime;
    }

    public Integer getMaxslicesize() {
        return maxslicesize;
    }

    public void setMaxslicesize(Integer maxslicesize) {
        this.maxslicesize = maxslicesize;
    }

    public Integer getMustm3u8() {
        return mustm3u8;
    }

    public void setMustm3u8(Integer mustm3u8) {
        this.mustm3u8 = mustm3u8;
    }

    public Integer getNeedtest() {
        return needtest;
    }

    public void setNeedtest(Integer needtest) {
        this.needtest = needtest;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this object's node
     * list; it is null until setNodelist runs.
     */
    public NodeInfo[] getNodelist() {
        return nodelist;
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show through getNodelist.
     */
    public void setNodelist(NodeInfo[] nodelist) {
        this.nodelist = nodelist;
    }

    public Integer getOpenrange() {
        return openrange;
    }

    public void setOpenrange(Integer openrange) {
        this.openrange = openrange;
    }

    /**
     * This is the stream's own playlevel; each NodeInfo in nodelist carries a separate playlevel.
     */
    public Integer getPlaylevel() {
        return playlevel;
    }

    public void setPlaylevel(Integer playlevel) {
        this.playlevel = playlevel;
    }

    public String getPool() {
        return pool;
    }

    public void setPool(String pool) {
        this.pool = pool;
    }

    public Integer getPrivrange() {
        return privrange;
    }

    public void setPrivrange(Integer privrange) {
        this.privrange = privrange;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public Integer getSlicetime() {
        return slicetime;
    }

    public void setSlicetime(Integer slicetime) {
        this.slicetime = slicetime;
    }

    public Integer getStarttime() {
        return starttime;
    }

    public void setStarttime(Integer starttime) {
        this.starttime = starttime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Null when unset, and unboxing that null into a double throws NullPointerException.
     */
    public Double getTimeshift() {
        return timeshift;
    }

    public void setTimeshift(Double timeshift) {
        this.timeshift = timeshift;
    }

    public Integer getUpdatecdn() {
        return updatecdn;
    }

    public void setUpdatecdn(Integer updatecdn) {
        this.updatecdn = updatecdn;
    }

    /**
     * Null when never set, so a check against a number must handle null first.
     */
    public Integer getUsep2p() {
        return usep2p;
    }

    public void setUsep2p(Integer usep2p) {
        this.usep2p = usep2p;
    }

    /**
     * Declared after the accessors, which has no effect in Java; like every other field it starts
     * null.
     */
    private NodeInfo[] nodelist;
}
