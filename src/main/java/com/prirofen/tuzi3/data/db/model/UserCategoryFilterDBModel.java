/*
 * Holds one row of the favouritecategory table: a user id, a category number with its name and
 * count, and an int key marked @Id. Equality and hashing depend only on uid and category. Two
 * objects with the same pair are therefore equal whatever their _id, categoryName or
 * categoryCount.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "favouritecategory")
public class UserCategoryFilterDBModel {
	
	@Id
	private int _id;
	private String uid;
	private int category;
	private String categoryName;
	private int categoryCount;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UserCategoryFilterDBModel other = (UserCategoryFilterDBModel) obj;
		if (category != other.category)
			return false;
		// A null uid matches only another null uid, so two rows that both lack a user still
		// compare equal when their category matches.
		if (uid == null) {
			if (other.uid != null)
				return false;
		} else if (!uid.equals(other.uid))
			return false;
		return true;
	}
	public int getCategory() {
		return category;
	}
	public int getCategoryCount() {
		return categoryCount;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getUid() {
		return uid;
	}
	public int get_id() {
		return _id;
	}
	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares. For example, category 5 with a null uid
		// gives 31*(31*1+5) = 1116, and a non-null uid adds its hashCode to that.
		final int prime = 31;
		int result = 1;
		result = prime * result + category;
		result = prime * result + ((uid == null) ? 0 : uid.hashCode());
		return result;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public void setCategoryCount(int categoryCount) {
		this.categoryCount = categoryCount;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void set_id(int _id) {
		this._id = _id;
	}
	
	
}
