/*
 * Holds one selectable index entry: an int id, a display string and a selected flag. Equality and
 * hashing use only id, so changing the label or the selection never changes how the entry matches
 * in sets or maps.
 */
package com.prirofen.tuzi3.model;

public class MediaSelectIndexModel {

	public MediaSelectIndexModel() {
	}
	
	private int id;
	private String index;
	private boolean isSelected;
	/**id*/
	public static final int CURRENT_MONTH = 1;
	public static final int LAST_MONTH = 2;
	public static final int BEFORE_LAST_MONTH = 3;
	public static final int LONG_LONG_AGO_MONTH = 4;
	
	/**
	 * Computes 31 + id, so id 2 hashes to 33, which agrees with equals comparing id alone.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + id;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MediaSelectIndexModel other = (MediaSelectIndexModel) obj;
		if (id != other.id)
			return false;
		return true;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getIndex() {
		return index;
	}
	public void setIndex(String index) {
		this.index = index;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	
}
