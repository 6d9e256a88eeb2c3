package com.prirofen.tuzi3.model;

/**
 * A category of the user's favourites with its item count. Equal ids make equal models, so lists
 * can find a category by id.
 */
public class CategoryFilterModel {
	private String id;
	private String name;
	private int num;
	private boolean selected;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CategoryFilterModel)) {
			return false;
		}
		String otherId = ((CategoryFilterModel) o).id;
		return id == null ? otherId == null : id.equals(otherId);
	}
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
