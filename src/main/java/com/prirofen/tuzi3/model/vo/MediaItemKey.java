/*
 * Key built from vid and vtype whose equals and hashCode both use just these two Strings,
 * null-safe, so it can index hash maps and sets; changing either field after insertion changes the
 * hash.
 */
package com.prirofen.tuzi3.model.vo;

public class MediaItemKey {

	private String vid;
	private String vtype;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so a subclass instance never equals a
		// MediaItemKey.
		if (getClass() != obj.getClass())
			return false;
		MediaItemKey other = (MediaItemKey) obj;
		if (vid == null) {
			if (other.vid != null)
				return false;
		} else if (!vid.equals(other.vid))
			return false;
		if (vtype == null) {
			if (other.vtype != null)
				return false;
		} else if (!vtype.equals(other.vtype))
			return false;
		return true;
	}

	public String getVid() {
		return vid;
	}

	public String getVtype() {
		return vtype;
	}

	@Override
	public int hashCode() {
		// With both fields null: 31*1+0 = 31, then 31*31+0 = 961.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((vid == null) ? 0 : vid.hashCode());
		result = prime * result + ((vtype == null) ? 0 : vtype.hashCode());
		return result;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

}
