/*
 * Describes one splash entry: the splash string plus a during value and start and end dates, all
 * three held as longs.
 */
package com.prirofen.tuzi3.model.vo;

public class VoAdBean {
    /**
     * The longs stay 0 when not set, and no order between startdate and enddate is enforced here.
     */
    private long during;
    private long enddate;
    private String splash;
    private long startdate;

    public long getDuring() {
        return this.during;
    }

    public long getEnddate() {
        return this.enddate;
    }

    public String getSplash() {
        return this.splash;
    }

    public long getStartdate() {
        return this.startdate;
    }

    public void setDuring(long during) {
        this.during = during;
    }

    public void setEnddate(long enddate) {
        this.enddate = enddate;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public void setStartdate(long startdate) {
        this.startdate = startdate;
    }
}
