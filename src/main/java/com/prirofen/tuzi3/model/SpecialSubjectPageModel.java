package com.prirofen.tuzi3.model;

import java.util.ArrayList;

/**
 * A page of special subjects. count is set apart from the list and is 0 by default.
 */
public class SpecialSubjectPageModel {
	private ArrayList<SpecialSubjectModel> specialSubjectList;
	private int count;
	private String status;

	public int getCount() {
		return count;
	}

	public ArrayList<SpecialSubjectModel> getSpecialSubjectList() {
		return specialSubjectList;
	}

	public String getStatus() {
		return status;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setSpecialSubjectList(
			ArrayList<SpecialSubjectModel> specialSubjectList) {
		this.specialSubjectList = specialSubjectList;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
