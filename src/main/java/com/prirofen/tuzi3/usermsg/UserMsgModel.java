/*
 * Holds one user message as strings plus an expiry time, with getters, setters and a cached expiry
 * state. getState compares expireTime, multiplied by 1000, against the current and previous dates
 * from DateUtils and stores the result, so the state is fixed by the first call. equals and
 * hashCode use only action, id, msgTag and msgType, so two messages match on those four fields
 * even if their text, cover or expiry differ. MsgManager groups and replaces messages by msgType
 * alone.
 */
package com.prirofen.tuzi3.usermsg;

import com.prirofen.tuzi3.util.DateUtils;

public class UserMsgModel {

	private String msgType;
	private String msgTag;
	private String action;
	private String msg;
	private String cover;
	private String avatar;
	private String username;
	private String name;
	private String background;
	private String id;
	private String summary;
	private String desc;

	/**
	 * Multiplied by 1000 in getState before being compared with the getTime values, so it is
	 * expected in units 1000 times coarser than those values.
	 */
	private long expireTime;
	/**
	 * Once getState sets 1, 2 or 3, nothing here resets it to 0, so a later setExpireTime does not
	 * change the returned state.
	 */
	private int state = 0; // 0 表示尚未计算

	/**
	 * Picks 1 when expiry is at or after the current time, 2 when it falls from the previous date
	 * up to just before the current time, and 3 otherwise. Example: current 10,000,000, previous
	 * 9,000,000 and expireTime 9,500 give 9,500,000, which is below current and at least previous,
	 * so the state is 2.
	 */
	public int getState() {
		if (state != 0) {
			return state;
		}
		long currentTime = DateUtils.getCurrentDate().getTime();
		long preTime = DateUtils.getPreviousDate().getTime();
		if (expireTime * 1000 >= currentTime) {
			state = 1;
			return 1;
		} else if (expireTime * 1000 >= preTime
				&& expireTime * 1000 < currentTime) {
			state = 2;
			return 2;

		} else {
			// Reached when expiry is earlier than the previous date, and also whenever the
			// previous date is not earlier than the current one and expiry is below current.
			state = 3;
			return 3;
		}
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAction() {
		return action;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getMsgTag() {
		return msgTag;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getCover() {
		return cover;
	}

	public void setMsgTag(String msgTag) {
		this.msgTag = msgTag;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getUsername() {
		return username;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getName() {
		return name;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBackground() {
		return background;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Omits expireTime and state, so printed messages do not show expiry.
		return "UserMsgModel [msgType=" + msgType + ", msgTag=" + msgTag
				+ ", action=" + action + ", msg=" + msg + ", cover=" + cover
				+ ", avatar=" + avatar + ", username=" + username + ", name="
				+ name + ", background=" + background + ", id=" + id
				+ ", summary=" + summary + ", desc=" + desc + "]";
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, using the multiplier 31; with all
		// four null the result is 31^4 = 923521.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((action == null) ? 0 : action.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((msgTag == null) ? 0 : msgTag.hashCode());
		result = prime * result + ((msgType == null) ? 0 : msgType.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
		// UserMsgModel.
		if (getClass() != obj.getClass())
			return false;
		UserMsgModel other = (UserMsgModel) obj;
		// Each field is compared so that two nulls match, while a null and a value do not.
		if (action == null) {
			if (other.action != null)
				return false;
		} else if (!action.equals(other.action))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (msgTag == null) {
			if (other.msgTag != null)
				return false;
		} else if (!msgTag.equals(other.msgTag))
			return false;
		if (msgType == null) {
			if (other.msgType != null)
				return false;
		} else if (!msgType.equals(other.msgType))
			return false;
		return true;
	}
}
