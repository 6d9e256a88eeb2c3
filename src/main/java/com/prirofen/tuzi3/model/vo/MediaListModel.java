/*
 * Holds one media entry: identity (vid, name, cover, vtype), catalogue data such as category,
 * score, year and resolution, and record fields for history or favorite rows with their
 * timestamps. Most values are kept as strings. The boolean helpers turn code strings into flags by
 * exact comparison with a literal, so a null or unexpected value always yields false. The same
 * class serves both history and favorite rows, told apart by historytype.
 */
package com.prirofen.tuzi3.model.vo;

public class MediaListModel {

    private String vid;
    private String cover;
    private String name;
    private String vtype;

    private String category;
    private String dbscore;
    private String resolution;
    private String isend;
    /**
     * unum is the one count kept as an int, so a value that is never set reads as 0 rather than
     * null.
     */
    private int unum;
    private String countCommend;
    private String power;
    private String exception;

    private String favorite_id;//历史收藏id
    private String history_id;

    private String year;
    private String num;

    /**
     * Starts at 0, so an entry counts as history until setHistorytype is called; nothing here
     * limits the value to 0 or 1.
     */
    private int historytype = 0;//0历史 1为收藏

    private String postion;//分集信息详情类-预告片

    private String numId;//分集信息详情第几集

    /**
     * ctime and utime are primitive longs and stay 0 when never set; the class attaches no unit to
     * them.
     */
    private long ctime;

    private long utime;

    private String haveUpdate;//0:无更新  1：有更新

    public String getCategory() {
        return category;
    }

    public String getCountCommend() {
        return countCommend;
    }

    public String getCover() {
        return cover;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDbscore() {
        return dbscore;
    }

    /**
     * True only when exception holds exactly "1"; null, "0" or " 1" all give false, while
     * getException returns the raw string.
     */
    public  boolean isException(){
        return "1".equals(exception);
    }

    public String getException(){
        return exception;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public String getHaveUpdate() {
        return haveUpdate;
    }

    public String getHistory_id() {
        return history_id;
    }

    public int getHistorytype() {
        return historytype;
    }

    public String getIsend() {
        return isend;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getNumId() {
        return numId;
    }

    public String getPostion() {
        return postion;
    }

    public String getPower() {
        return power;
    }

    public String getResolution() {
        return resolution;
    }

    public int getUnum() {
        return unum;
    }

    public long getUtime() {
        return utime;
    }

    public String getVid() {
        return vid;
    }

    public String getVtype() {
        return vtype;
    }

    public String getYear() {
        return year;
    }

    /**
     * The literal comes first, so a null vtype gives false instead of throwing; isTudan reads the
     * same field, so at most one of the two can be true.
     */
    public boolean isActor() {
        return "4".equals(vtype);
    }

    /**
     * isHd and isSd both read resolution, so they can never both be true; a value other than "1"
     * or "2", or null, makes both false.
     */
    public boolean isHd() {
        return "1".equals(resolution);
    }

    /**
     * Public only when power is exactly "1"; any other value, including null, counts as not
     * public.
     */
    public boolean isPublic() {
        return "1".equals(power);
    }

    public boolean isSd() {
        return "2".equals(resolution);
    }

    public boolean isTudan() {
        return "3".equals(vtype);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCountCommend(String countCommend) {
        this.countCommend = countCommend;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDbscore(String dbscore) {
        this.dbscore = dbscore;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

    public void setHaveUpdate(String haveUpdate) {
        this.haveUpdate = haveUpdate;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    public void setHistorytype(int historytype) {
        this.historytype = historytype;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setNumId(String numId) {
        this.numId = numId;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setUnum(int unum) {
        this.unum = unum;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Prints the identity, rating, flag and record-id fields plus utime; year, num,
        // historytype, postion, numId and ctime do not appear, so they won't show in logs built
        // from this string.
        return "MediaListModel [vid=" + vid + ", cover=" + cover + ", name="
                + name + ", vtype=" + vtype + ", category=" + category
                + ", dbscore=" + dbscore + ", resolution=" + resolution
                + ", isend=" + isend + ", unum=" + unum + ", countCommend="
                + countCommend + ", power=" + power + ", exception="
                + exception + ", favorite_id=" + favorite_id + ", history_id="
                + history_id + ", utime=" + utime + ", haveUpdate="
                + haveUpdate + "]";
    }

}
