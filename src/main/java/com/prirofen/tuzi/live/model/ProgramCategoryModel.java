/*
 * A serializable group of programs for one date, with a week label and a list that starts empty.
 * Equality and hash use only date, so two groups with the same date are equal whatever their lists
 * or weeks. Hash-based collections therefore hold at most one group per date.
 */
package com.prirofen.tuzi.live.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 节目列表
 * 
 */
public class ProgramCategoryModel implements Serializable {

	private String date;
	private String week;
	private List<ProgramModel> list;

	public ProgramCategoryModel() {
		list = new ArrayList<ProgramModel>();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ProgramCategoryModel other = (ProgramCategoryModel) obj;
		// A null date equals only another null date.
		if (date == null) {
			if (other.date != null) {
				return false;
			}
		} else if (!date.equals(other.date)) {
			return false;
		}
		return true;
	}

	public String getDate() {
		return date;
	}

	public List<ProgramModel> getList() {
		return list;
	}

	public String getWeek() {
		return week;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null date the result is 31*1 + 0 = 31; otherwise it is 31 plus the date's hash.
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		return result;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Accepts null, after which getList returns null instead of the initial empty list.
	 */
	public void setList(List<ProgramModel> list) {
		this.list = list;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	@Override
	public String toString() {
		return "ChannelCategoryModel [date=" + date + ", list=" + list + "]";
	}

}
