/*
 * Holds a content string and an int mins; the no-argument constructor leaves content null and mins
 * 0 until the setters run.
 */
package com.prirofen.tvplayer.base.model;

public class BarrageModel {
    private String content;
    private int mins;
    public BarrageModel(){

    }
    public String getContent() {
        return content;
    }

    public int getMins() {
        return mins;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }
}
