/*
 * Collects an actor search page: a list of ActorModel results, a count, a status and a list of
 * category count strings.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.tuzi3.model.vo.ActorModel;

import java.util.ArrayList;

public class SearchActorPageModel {
	/**
	 * Both lists start as empty ArrayLists, so getters return a non-null list unless a setter
	 * stores null.
	 */
	private ArrayList<ActorModel> actorModels = new ArrayList<ActorModel>();
	private int count;
	private String status;
	private ArrayList<String> mCategoryCounts = new ArrayList<String>();

	/**
	 * Appends to whatever list mCategoryCounts holds now; after setmCategoryCounts(null), this
	 * throws NullPointerException.
	 */
	public void addCategoryCount(String model) {
		mCategoryCounts.add(model);
	}

	public ArrayList<ActorModel> getActorModels() {
		return actorModels;
	}

	public int getCount() {
		return count;
	}

	public String getStatus() {
		return status;
	}

	public ArrayList<String> getmCategoryCounts() {
		return mCategoryCounts;
	}

	public void setActorModels(ArrayList<ActorModel> actorModels) {
		this.actorModels = actorModels;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setmCategoryCounts(ArrayList<String> mCategoryCounts) {
		this.mCategoryCounts = mCategoryCounts;
	}

}
