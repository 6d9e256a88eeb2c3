/*
 * Holds one time-axis entry's positions and its day type (1 to 3 as TimeAxisView uses it); only
 * positionY and type have getters.
 */
package com.prirofen.tuzi3.widgets;

public class TimeAxisInfo {

	private float positionY;
	private float itemHeight;
	private int type;
	private float itemPositionY;
	
	public float getPositionY() {
		return positionY;
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getType() {
		return type;
	}

	public void setItemHeight(float itemHeight) {
		this.itemHeight = itemHeight;
	}

	public void setItemPositionY(float itemPostionY) {
		this.itemPositionY = itemPostionY;
	}

	/**
	 * Equality and hash use type alone, so TimeAxisView.setInfos keeps only the first info per
	 * type; two type-2 infos at different positions compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TimeAxisInfo other = (TimeAxisInfo) obj;
		if (type != other.type)
			return false;
		return true;
	}

	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + type;
		return result;
	}

	@Override
	public String toString() {
		return "TimeAxisInfo [postionY=" + positionY + ", itemHeight="
				+ itemHeight + ", type=" + type + ", itemPostionY="
				+ itemPositionY + "]";
	}
	
}
