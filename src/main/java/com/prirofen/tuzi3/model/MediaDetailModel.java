/*
 * Carries the details of one media item, including its series list, actor list and a group of
 * mTudan fields, as a mutable bean filled through setters. Identity rests on id alone: equals and
 * hashCode read only that field, so two instances with the same id count as the same item in a
 * HashSet or as a HashMap key, even when every other field differs. Most values stay as strings;
 * hasStagePhoto is the only method that interprets one, and isAllowShare is a boolean kept apart
 * from the mTudanIsAllowShare string.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class MediaDetailModel {
    /**
     * Raw ArrayList whose element type is not fixed here; the capitalized name is kept by
     * getMediaSeriesModels and setMediaSeriesModels.
     */
    private ArrayList MediaSeriesModels;
    private String actors;
    private int category;
    private int countStagePhoto;
    private String cover;
    private String description;
    private String director;
    /**
     * Flag text read by hasStagePhoto; it is independent of countStagePhoto, so a count above 0
     * does not make hasStagePhoto true.
     */
    private String hasStagePhoto;
    private String id;
    /**
     * Boolean share flag, distinct from the mTudanIsAllowShare string; setting one never changes
     * the other.
     */
    private boolean isAllowShare;
    private ArrayList mActorList;
    /**
     * The mTudan fields are exposed through accessors without the m prefix, for example mTudanUid
     * through getTudanUid and setTudanUid.
     */
    private String mTudanCommendStatus;
    private String mTudanCountCommend;
    private String mTudanIntegral;
    private String mTudanIsAllowShare;
    private String mTudanIsZb;
    private String mTudanPlayCount;
    private String mTudanUid;
    private String mTudanUpdateTime;
    private String mTudanUserGrade;
    private String mTudanUserImage;
    private String mTudanUserNickName;
    private String name;
    private String resolution;
    private String score;
    private String source_status;
    private String totalNum;
    private String updateNum;
    private String updateTime;
    private String varietyFrom;
    private String year;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // MediaDetailModel, even when the ids match.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MediaDetailModel other = (MediaDetailModel) obj;
        // Two null ids are equal, and a null id never equals a set one. Example: ids "42" and "42"
        // are equal whatever their names, while ids null and "42" are not.
        if (this.id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!this.id.equals(other.id)) {
            return false;
        }
        return true;
    }

    public ArrayList getActorList() {
        // Returns the stored list itself, so changes the caller makes to it show up in this model.
        return this.mActorList;
    }

    public String getActors() {
        return this.actors;
    }

    public int getCategory() {
        return this.category;
    }

    public int getCountStagePhoto() {
        return this.countStagePhoto;
    }

    public String getCover() {
        return this.cover;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDirector() {
        return this.director;
    }

    public String getHasStagePhoto() {
        return this.hasStagePhoto;
    }

    public String getId() {
        return this.id;
    }

    public ArrayList getMediaSeriesModels() {
        return this.MediaSeriesModels;
    }

    public String getName() {
        return this.name;
    }

    public String getResolution() {
        return this.resolution;
    }

    public String getScore() {
        return this.score;
    }

    public String getSource_status() {
        return this.source_status;
    }

    public String getTotalNum() {
        return this.totalNum;
    }

    public String getTudanCommendStatus() {
        return this.mTudanCommendStatus;
    }

    public String getTudanCountCommend() {
        return this.mTudanCountCommend;
    }

    public String getTudanIntegral() {
        return this.mTudanIntegral;
    }

    public String getTudanIsAllowShare() {
        return this.mTudanIsAllowShare;
    }

    public String getTudanIsZb() {
        return this.mTudanIsZb;
    }

    public String getTudanPlayCount() {
        return this.mTudanPlayCount;
    }

    public String getTudanUid() {
        return this.mTudanUid;
    }

    public String getTudanUpdateTime() {
        return this.mTudanUpdateTime;
    }

    public String getTudanUserGrade() {
        return this.mTudanUserGrade;
    }

    public String getTudanUserImage() {
        return this.mTudanUserImage;
    }

    public String getTudanUserNickName() {
        return this.mTudanUserNickName;
    }

    public String getUpdateNum() {
        return this.updateNum;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getVarietyFrom() {
        return this.varietyFrom;
    }

    public String getYear() {
        return this.year;
    }

    public boolean hasStagePhoto() {
        // True only for the exact text "1"; null, "0", "true" or " 1" all give false, and calling
        // equals on the literal keeps a null field from throwing.
        return "1".equals(this.hasStagePhoto);
    }

    @Override
    public int hashCode() {
        // Uses only id to stay consistent with equals: a null id hashes to 31, and id "a" hashes
        // to 97 + 31 = 128.
        return (this.id == null ? 0 : this.id.hashCode()) + 31;
    }

    public boolean isAllowShare() {
        return this.isAllowShare;
    }

    public void setActorList(ArrayList mActorList) {
        // Stores the caller's list reference, so later changes to that list are visible through
        // getActorList.
        this.mActorList = mActorList;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setAllowShare(boolean isAllowShare) {
        this.isAllowShare = isAllowShare;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCountStagePhoto(int countStagePhoto) {
        this.countStagePhoto = countStagePhoto;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setHasStagePhoto(String hasStagePhoto) {
        this.hasStagePhoto = hasStagePhoto;
    }

    public void setId(String id) {
        // Changing id while the model sits in a HashSet or serves as a HashMap key changes its
        // hash, so it would no longer be found there.
        this.id = id;
    }

    public void setMediaSeriesModels(ArrayList mediaSeriesModels) {
        // Stores the reference as given; null is accepted and is what getMediaSeriesModels then
        // returns.
        this.MediaSeriesModels = mediaSeriesModels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSource_status(String source_status) {
        this.source_status = source_status;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setTudanCommendStatus(String mTudanCommendStatus) {
        this.mTudanCommendStatus = mTudanCommendStatus;
    }

    public void setTudanCountCommend(String mTudanCountCommend) {
        this.mTudanCountCommend = mTudanCountCommend;
    }

    public void setTudanIntegral(String mTudanIntegral) {
        this.mTudanIntegral = mTudanIntegral;
    }

    public void setTudanIsAllowShare(String mTudanIsAllowShare) {
        this.mTudanIsAllowShare = mTudanIsAllowShare;
    }

    public void setTudanIsZb(String mTudanIsZb) {
        this.mTudanIsZb = mTudanIsZb;
    }

    public void setTudanPlayCount(String mTudanPlayCount) {
        this.mTudanPlayCount = mTudanPlayCount;
    }

    public void setTudanUid(String mTudanUid) {
        this.mTudanUid = mTudanUid;
    }

    public void setTudanUpdateTime(String mTudanUpdateTime) {
        this.mTudanUpdateTime = mTudanUpdateTime;
    }

    public void setTudanUserGrade(String mTudanUserGrade) {
        this.mTudanUserGrade = mTudanUserGrade;
    }

    public void setTudanUserImage(String mTudanUserImage) {
        this.mTudanUserImage = mTudanUserImage;
    }

    public void setTudanUserNickName(String mTudanUserNickName) {
        this.mTudanUserNickName = mTudanUserNickName;
    }

    public void setUpdateNum(String updateNum) {
        this.updateNum = updateNum;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVarietyFrom(String varietyFrom) {
        this.varietyFrom = varietyFrom;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
