/*
 * Holds two strings, cover and txt, with plain accessors; toString prints both, showing "null" for
 * any field that was never set.
 */
package com.prirofen.tvplayer.base.model;

public class ChatModel {
	/**
	 * 头像
	 */

	private String cover;
	/**
	 * 聊天内容
	 */
	private String txt;

	
	

	public String getCover() {
		return cover;
	}

	public String getTxt() {
		return txt;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	@Override
	public String toString() {
		return "ChatModel [cover=" + cover + ", txt=" + txt + "]";
	}

}
