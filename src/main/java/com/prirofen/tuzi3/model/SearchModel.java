/*
 * Holds a media search result: a status, a total count, nine numbered counts count_1 to count_9, a
 * list of category count strings and the MediaModel results. The numbered counts are separate
 * ints, each 0 until set, and nothing here ties them to count or to either list's size.
 */
package com.prirofen.tuzi3.model;

import java.util.ArrayList;

public class SearchModel {
	private String status;
	private int count;
	/**
	 * count_1 through count_9 are separate fields with no array behind them, so a caller holding
	 * an index such as 3 must pick getCount_3 itself.
	 */
	private int count_1;
	private int count_2;
	private int count_3;
	private int count_4;
	private int count_5;
	private int count_6;
	private int count_7;
	private int count_8;
	private int count_9;
	/**
	 * Both lists start empty, so their getters return a non-null list unless a setter has stored
	 * null.
	 */
	private ArrayList<String> mCategoryCounts = new ArrayList<String>();
	private ArrayList<MediaModel> searchResult = new ArrayList<MediaModel>();

	/**
	 * Appends to the current mCategoryCounts list; if setmCategoryCounts stored null, this throws
	 * NullPointerException.
	 */
	public void addCategoryCount(String model) {
		mCategoryCounts.add(model);
	}

	public int getCount() {
		return count;
	}

	public int getCount_1() {
		return count_1;
	}

	public int getCount_2() {
		return count_2;
	}

	public int getCount_3() {
		return count_3;
	}

	public int getCount_4() {
		return count_4;
	}

	public int getCount_5() {
		return count_5;
	}

	public int getCount_6() {
		return count_6;
	}

	public int getCount_7() {
		return count_7;
	}

	public int getCount_8() {
		return count_8;
	}

	public int getCount_9() {
		return count_9;
	}

	public ArrayList<MediaModel> getSearchResult() {
		return searchResult;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList<String> getmCategoryCounts() {
		return mCategoryCounts;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCount_1(int count_1) {
		this.count_1 = count_1;
	}

	public void setCount_2(int count_2) {
		this.count_2 = count_2;
	}

	public void setCount_3(int count_3) {
		this.count_3 = count_3;
	}

	public void setCount_4(int count_4) {
		this.count_4 = count_4;
	}

	public void setCount_5(int count_5) {
		this.count_5 = count_5;
	}

	public void setCount_6(int count_6) {
		this.count_6 = count_6;
	}

	public void setCount_7(int count_7) {
		this.count_7 = count_7;
	}

	public void setCount_8(int count_8) {
		this.count_8 = count_8;
	}

	public void setCount_9(int count_9) {
		this.count_9 = count_9;
	}

	public void setSearchResult(ArrayList<MediaModel> searchResult) {
		this.searchResult = searchResult;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setmCategoryCounts(ArrayList<String> mCategoryCounts) {
		this.mCategoryCounts = mCategoryCounts;
	}

	@Override
	public String toString() {
		// mCategoryCounts is left out, so two models that differ only there print the same text;
		// searchResult prints each element through its own toString.
		return "SearchModel [status=" + status + ", count=" + count + ", count_1=" + count_1 + ", count_2=" + count_2 + ", count_3=" + count_3 + ", count_4=" + count_4 + ", count_5=" + count_5
				+ ", count_6=" + count_6 + ", count_7=" + count_7 + ", count_8=" + count_8 + ", count_9=" + count_9 + ", searchResult=" + searchResult + "]";
	}

}
