/*
 * Parsed result of playable sources: a map from key to SourceDataModel plus a list of keys giving
 * the order in which sources are tried. Most lookups go through the list, so removing a key from
 * it (notifyBadSource) takes that source out of the order while the map keeps its entry.
 * preferQualitySource reorders the list in place when the network is not marked as slow.
 */
package com.prirofen.tvplayer.v320;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * mSourceList用于保存排好序的源链接的关键字
 */
public class RealUrlPasredData {

    private String error;
    public ArrayList<String> mSourceList;             //存放排过序的保存HashMap的关键字数组
    HashMap<String, SourceDataModel> mData;

    /**
     * Returns null when no map is set or the key is absent.
     */
    public SourceDataModel get(String key) {
        if (mData != null) {
            return mData.get(key);
        }
        return null;
    }

    public String getError() {
        return error;
    }

    public int getSourceSize() {
        if (mSourceList != null) return mSourceList.size();
        return 0;
    }

    /**
     * An index past the end returns null; a negative index still passes the check and makes
     * ArrayList.get throw.
     */
    public String getSourceWithIndex(int index) {
        if (mSourceList != null && mSourceList.size() > index)
            return mSourceList.get(index);
        return null;
    }

    /**
     * Follows list order, so a key with no map entry adds a null; a list that was never set makes
     * the loop throw NullPointerException.
     */
    public ArrayList<SourceDataModel> getValidSourceDataModels() {
        ArrayList<String> sourceList = getmSourceList();
        ArrayList<SourceDataModel> models = new ArrayList<SourceDataModel>();
        for (String sourceModel : sourceList) {
            models.add(get(sourceModel));
        }
        return models;
    }

    public HashMap<String, SourceDataModel> getmData() {
        return mData;
    }

    public ArrayList<String> getmSourceList() {
        return mSourceList;
    }

    /**
     * remove(Object) drops only the first equal key; the map entry stays, so size() keeps counting
     * it.
     */
    public void notifyBadSource(String source) {
        if (mSourceList != null) {
            mSourceList.remove(source);
        }
    }

    /**
     * Reverses in place on each call, e.g. [a, b, c] becomes [c, b, a], and a second call restores
     * the first order; a slow network leaves the order as it is.
     */
    public void preferQualitySource(boolean isLowNet) {
        if (!isLowNet) {
            if (mSourceList != null) {
                // 将list的影片来源提取顺序反置
                Collections.reverse(mSourceList);
            }
        }
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setmData(HashMap<String, SourceDataModel> mData) {
        this.mData = mData;
    }

    public void setmSourceList(ArrayList<String> mSourceList) {
        this.mSourceList = mSourceList;
    }

    /**
     * Counts map entries, which can be more than getSourceSize() after notifyBadSource.
     */
    public int size() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }
}
