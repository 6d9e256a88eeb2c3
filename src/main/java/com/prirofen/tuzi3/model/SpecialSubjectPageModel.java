package com.prirofen.tuzi3.model;

import java.util.ArrayList;

import com.prirofen.tuzi3.model.vo.TopicMediaModel;

/**
 * A page of special subjects (the topics getSpecialSubjectListAsync lists). count is set apart from the list and is 0 by default.
 */
public class SpecialSubjectPageModel {
	private ArrayList<TopicMediaModel> specialSubjectList;
	private int count;
	private String status;

	public int getCount() {
		return count;
	}

	public ArrayList<TopicMediaModel> getSpecialSubjectList() {
		return specialSubjectList;
	}

	public String getStatus() {
		return status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSpecialSubjectList(
			ArrayList<TopicMediaModel> specialSubjectList) {
		this.specialSubjectList = specialSubjectList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
