package com.prirofen.tuzi3.model;

/**
 * One filter choice of a category (a tag, year, area or sort): its key and display name.
 */
public class TypeModel {
	private String id;
	private String name;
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
	/** Same id, same choice: the filter finds a stored choice in its lists by a model holding only the id. */
	@Override
	public boolean equals(Object o) {
		return o instanceof TypeModel && (id == null ? ((TypeModel) o).id == null : id.equals(((TypeModel) o).id));
	}
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
