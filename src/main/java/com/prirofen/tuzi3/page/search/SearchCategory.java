/*
 * Holds a search category's id, display name and an extra string. Equality and hashing depend only
 * on id, so two instances with the same id but different names or extras are equal.
 */
package com.prirofen.tuzi3.page.search;

public class SearchCategory {

	/**
	 * 栏目ID
	 */
	public String id = "";
	/**
	 * 栏目名称
	 */
	public String name = "";
	/**
	 * Not part of equals or hashCode.
	 */
	public String extra = "";

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SearchCategory other = (SearchCategory) obj;
		// Two null ids count as equal; a null id never equals a non-null one.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null id hashes to 31, that is 31 * 1 + 0; otherwise the result is 31 + id.hashCode().
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

}
