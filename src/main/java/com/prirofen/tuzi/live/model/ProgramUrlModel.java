package com.prirofen.tuzi.live.model;

import java.io.Serializable;

/**
 * 频道节目源地址
 *
 */
public class ProgramUrlModel implements Serializable {

	private String id;//节目源地址ID
	private String lid;//频道lid
	private String name;//节目源地址名称
	private String url;//节目源地址
	private String source;//来源：cntv、taobao，其它按普通地址播放
	private String defUrl;//是否是默认地址   1是    0  不是
	/**
	 * Client-side marks, not part of the reply: the source now chosen, and a source already tried.
	 */
	private transient boolean selected;
	private transient boolean checked;

	public String getId() {
		return id;
	}

	public String getLid() {
		return lid;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getSource() {
		return source;
	}

	public String getDefUrl() {
		return defUrl;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setDefUrl(String defUrl) {
		this.defUrl = defUrl;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		return "ProgramUrlModel [id=" + id + ", lid=" + lid + ", name=" + name
				+ ", url=" + url + ", source=" + source + ", defUrl=" + defUrl + "]";
	}
}
