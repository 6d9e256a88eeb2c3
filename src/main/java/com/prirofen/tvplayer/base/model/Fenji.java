/*
 * Holds one Fenji record: ids tied to a tv_id and tv_parent_id, display fields, the int fields
 * playTime and playIndex (both starting at 0), candidate play URLs with header lists, and an
 * attached ThirdDataModel. Instances match by id first and tv_id second through compareTo. Apart
 * from compareTo and toString, every method only reads or replaces a field.
 */
package com.prirofen.tvplayer.base.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 电视剧的分集信息。
 */
public class Fenji implements Comparable<Fenji>{
	public static final String TAG = "fenji";

	/**
	 * Held by reference and left null until setThirdDataModel runs; compareTo and toString ignore
	 * it.
	 */
	private ThirdDataModel thirdDataModel;

	public ThirdDataModel getThirdDataModel() {
		return thirdDataModel;
	}

	public void setThirdDataModel(ThirdDataModel thirdDataModel) {
		this.thirdDataModel = thirdDataModel;
	}

	private String id;
	private String tv_id;
	private String tv_name;
	private String tv_parent_id;
	private String source;
	private String name;
	private String html_url;
	private String pic;
	private String tv_newurl;

	private  String inHistory;

	private String is_new;

	private String realurl;
	/**
	 * 当前收藏播放的进度
	 */
	private int playTime =0;
	/**
	 * 当前收藏视频的集数
	 */
	private int playIndex = 0;

	/**
	 * Both lists start empty, so getHeadKeys and getHeadValues return non-null unless a setter
	 * stores null. The getters hand out the stored list itself, so a caller's add or clear changes
	 * this Fenji.
	 */
	private ArrayList<String> mHeadKeys = new ArrayList<String>();
	private ArrayList<String> mHeadValues = new ArrayList<String>();


	/**
	 * 该集播放的地址
	 */
	private String[] playUrl;




	/**
	 * Returns 0 when both ids are non-null and equal, or else when the tv_ids match. Any other
	 * pair is ordered by tv_id, with a null another.tv_id sorting first. this.tv_id must be non-null whenever the id test
	 * fails, or equals throws NullPointerException.
	 */
	public int compareTo(Fenji another) {
		if (id != null && another.id != null && id.equals(another.id)) {
			return 0;
		} else if (tv_id.equals(another.tv_id)) {
			return 0;
		} else {
			// Ordering is by characters, not numeric value: for tv_ids "10" and "9" the String
			// comparison is negative, so "10" sorts before "9".
			return another.tv_id == null ? 1 : tv_id.compareTo(another.tv_id);
		}
	}

	public ArrayList<String> getHeadKeys() {
		return mHeadKeys;
	}

	public ArrayList<String> getHeadValues() {
		return mHeadValues;
	}

	public String getHtmlUrl() {
		return html_url;
	}

	public String getId() {
		return id;
	}

	public String getInHistory() {
		return inHistory;
	}

	public String getIs_new() {
		return is_new;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public int getPlayIndex() {
		return playIndex;
	}

	public int getPlayTime() {
		return playTime;
	}

	public String[] getPlayUrl() {
		return playUrl;
	}

	public String getRealurl() {
		return realurl;
	}

	public String getSource() {
		return source;
	}

	public String getTv_id() {
		return tv_id;
	}

	public String getTv_name() {
		return tv_name;
	}

	public String getTv_newurl() {
		return tv_newurl;
	}

	public String getTv_parent_id() {
		return tv_parent_id;
	}

	/**
	 * Stores the caller's list without copying, so later changes to that list show through
	 * getHeadKeys.
	 */
	public void setHeadKeys(ArrayList<String> headKeys) {
		this.mHeadKeys = headKeys;
	}

	public void setHeadValues(ArrayList<String> headValues) {
		this.mHeadValues = headValues;
	}

	public void setHtmlUrl(String url) {
		this.html_url = url;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInHistory(String inHistory) {
		this.inHistory = inHistory;
	}

	public void setIs_new(String is_new) {
		this.is_new = is_new;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPlayIndex(int playIndex) {
		this.playIndex = playIndex;
	}

	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}

	/**
	 * Keeps the array reference, so writes to its elements by the caller change this Fenji's URLs.
	 */
	public void setPlayUrl(String[] playUrl) {
		this.playUrl = playUrl;
	}

	public void setRealurl(String realurl) {
		this.realurl = realurl;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTv_id(String tv_id) {
		this.tv_id = tv_id;
	}

	public void setTv_name(String tv_name) {
		this.tv_name = tv_name;
	}

	public void setTv_newurl(String tv_newurl) {
		this.tv_newurl = tv_newurl;
	}

	public void setTv_parent_id(String tv_parent_id) {
		this.tv_parent_id = tv_parent_id;
	}

	@Override
	public String toString() {
		// Arrays.toString prints playUrl's elements, or "null" when unset; thirdDataModel,
		// realurl, tv_newurl, is_new, inHistory and the header lists are left out of the text.
		return "Fenji [id=" + id + ", tv_id=" + tv_id + ", tv_name=" + tv_name
				+ ", tv_parent_id=" + tv_parent_id + ", source=" + source
				+ ", name=" + name + ", html_url=" + html_url + ", pic=" + pic
				+ ", playTime=" + playTime + ", playIndex=" + playIndex
				+ ", playUrl=" + Arrays.toString(playUrl) + "]";
	}

}
