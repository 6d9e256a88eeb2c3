/*
 * Describes one channel entry whose id may arrive as either channel or tagid; each setter writes
 * both fields, so they always hold the last value set through either.
 */
package com.prirofen.tuzi3.model.vo;

import android.text.TextUtils;

public class ChannelMediaModel {
	private String name;
	private String channel; //专题编号
	private String tagid; // 分类编号，在与专题编号合并处理后，统一取此字段
	private String lastTag;
	private String sid;
	
	public String getChannel() {
		return channel;
	}

	/**
	 * Falls back to channel only when tagid is null or empty; since the setters keep both equal,
	 * setTagid("") leaves both empty and this returns "".
	 */
	public String getId() {
		return TextUtils.isEmpty(tagid)?channel:tagid;
	}

	public String getLastTag() {
		return lastTag;
	}

	public String getName() {
		return name;
	}

	public String getSid() {
		return sid;
	}

	public String getTagid() {
		return tagid;
	}

	public void setChannel(String channel) {
		this.channel = channel;
		this.tagid = channel;
	}

	public void setLastTag(String lastTag) {
		this.lastTag = lastTag;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
		this.channel = tagid;
	}

}
