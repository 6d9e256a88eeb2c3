/*
 * Holds one row of the count table: an int key marked @Id, a user id, a type string and an int
 * count, all read and written through getters and setters with no other logic.
 */
package com.prirofen.tuzi3.data.db.model;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;

@Table(name = "count")
public class UserCountDBModel {

	@Id
	private int _id;
	private String uid;
	private String type;
	private int count;

	public int getCount() {
		return count;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public int get_id() {
		return _id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	/**
	 * Prints every field, including _id, for logging.
	 */
	@Override
	public String toString() {
		return "UserCountDBModel [_id=" + _id + ", uid=" + uid + ", type="
				+ type + ", count=" + count + "]";
	}

}
