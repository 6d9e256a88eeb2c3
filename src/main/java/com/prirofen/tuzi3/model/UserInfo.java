/*
 * Holds one user's account data as a plain bean: identifiers, login credentials, linked
 * social-account fields, per-list limits, counts and cover pictures, points and phone number, plus
 * two sharing-state fields, shareStatus and isShared. Nearly every field is a String, even the
 * counts and limits, while the two follow counts are ints, so callers must parse the String ones
 * themselves. Beyond accessors there is only a toString that hides the password, so any rule about
 * valid values lives with the code that fills or reads these fields.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Transient;

public class UserInfo {
	
	/**
	 * Login flags are Strings to match the String loginStatus field, so compare them with equals
	 * rather than ==; a loginStatus of null matches neither.
	 */
	public final static String LOGIN_STATUS="1";
	public final static String LOGOUT_STATUS="0";
	
	private String uid;
	private String uuid;
	private String email;
	private String avatarUrl;
	private String uname;
	private String password;
	/**
	 * Stored as a String rather than a boolean, so its accessors are getIsVIP and setIsVIP and any
	 * truth test has to compare the text.
	 */
	private String isVIP;
	private String bindStatus;
	private String qq;
	private String sina;
	private String renren;
	private String qqzone;
	private String douban;
	private String loginStatus;
	private String nickName;
	/**
	 * The three limit fields and the three count fields below are Strings, so numeric checks need
	 * parsing; a null or non-numeric value makes Integer.parseInt throw.
	 */
	private String favLimit;
	private String hisLimit;
	private String tudanLimit;
	/**
	 * Follow counts are ints, unlike the other counts, so an unset value reads as 0 instead of
	 * null.
	 */
	private int followingCount;
	private int followerCount;
	private String relationship;
	private String favCount;
	private String historyCount;
	private String tudanCount;
	private String favPic;
	private String historyPic;
	private String tudanPic;
	private String integral;
	private String mobile;
	
	/**
	 * Sharing states run 0, 1, 2 for normal, loading and success; shareStatus starts at
	 * SHARE_NORMAL_STATUS and only setShareStatus changes it, with no check that the passed int is
	 * one of these three.
	 */
	public final static int SHARE_NORMAL_STATUS=0;
	public final static int SHARE_LOADING_STATUS=1;
	public final static int SHARE_SUCCESS_STATUS=2;
	@Transient
	private int shareStatus = SHARE_NORMAL_STATUS;
	public int getShareStatus() {
		return shareStatus;
	}
	public void setShareStatus(int shareStatus) {
		this.shareStatus = shareStatus;
	}
	/**
	 * Boolean kept apart from shareStatus; nothing here keeps the two in step, and its accessors
	 * are isShared and setShared. It is not printed by toString.
	 */
	private boolean isShared = false;
	
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public String getBindStatus() {
		return bindStatus;
	}
	public String getDouban() {
		return douban;
	}
	public String getEmail() {
		return email;
	}
	public String getFavCount() {
		return favCount;
	}
	public String getFavLimit() {
		return favLimit;
	}
	public String getFavPic() {
		return favPic;
	}
	public int getFollowerCount() {
		return followerCount;
	}
	public int getFollowingCount() {
		return followingCount;
	}
	public String getHisLimit() {
		return hisLimit;
	}
	public String getHistoryCount() {
		return historyCount;
	}
	public String getHistoryPic() {
		return historyPic;
	}
	public String getIntegral() {
		return integral;
	}
	public String getIsVIP() {
		return isVIP;
	}
	public String getLoginStatus() {
		return loginStatus;
	}
	public String getMobile() {
		return mobile;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPassword() {
		return password;
	}
	public String getQq() {
		return qq;
	}
	public String getQqzone() {
		return qqzone;
	}
	public String getRelationship() {
		return relationship;
	}
	public String getRenren() {
		return renren;
	}
	public String getSina() {
		return sina;
	}
	public String getTudanCount() {
		return tudanCount;
	}
	public String getTudanLimit() {
		return tudanLimit;
	}
	public String getTudanPic() {
		return tudanPic;
	}
	public String getUid() {
		return uid;
	}
	public String getUname() {
		return uname;
	}
	public String getUuid() {
		return uuid;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public void setBindStatus(String bindStatus) {
		this.bindStatus = bindStatus;
	}
	public void setDouban(String douban) {
		this.douban = douban;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFavCount(String favCount) {
		this.favCount = favCount;
	}
	public void setFavLimit(String favLimit) {
		this.favLimit = favLimit;
	}
	public void setFavPic(String favPic) {
		this.favPic = favPic;
	}
	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}
	public void setFollowingCount(int followingCount) {
		this.followingCount = followingCount;
	}
	public void setHisLimit(String hisLimit) {
		this.hisLimit = hisLimit;
	}
	public void setHistoryCount(String historyCount) {
		this.historyCount = historyCount;
	}
	public void setHistoryPic(String historyPic) {
		this.historyPic = historyPic;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public void setIsVIP(String isVIP) {
		this.isVIP = isVIP;
	}
	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}
	public void setQqzone(String qqzone) {
		this.qqzone = qqzone;
	}
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
	public void setRenren(String renren) {
		this.renren = renren;
	}
	public void setSina(String sina) {
		this.sina = sina;
	}
	public void setTudanCount(String tudanCount) {
		this.tudanCount = tudanCount;
	}
	public void setTudanLimit(String tudanLimit) {
		this.tudanLimit = tudanLimit;
	}
	public void setTudanPic(String tudanPic) {
		this.tudanPic = tudanPic;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public boolean isShared() {
		return isShared;
	}
	public void setShared(boolean isShared) {
		this.isShared = isShared;
	}
	@Override
	public String toString() {
		// Prints ****** in place of a non-null password and null when unset, so the password text
		// never appears in the result; shareStatus and isShared are not printed.
		return "UserInfo [uid=" + uid + ", uuid=" + uuid + ", email=" + email
				+ ", avatarUrl=" + avatarUrl + ", uname=" + uname
				+ ", password=" + (password == null ? null : "******") + ", isVIP=" + isVIP
				+ ", bindStatus=" + bindStatus + ", qq=" + qq + ", sina="
				+ sina + ", renren=" + renren + ", qqzone=" + qqzone
				+ ", douban=" + douban + ", loginStatus=" + loginStatus
				+ ", nickName=" + nickName + ", favLimit=" + favLimit
				+ ", hisLimit=" + hisLimit + ", tudanLimit=" + tudanLimit
				+ ", followingCount=" + followingCount + ", followerCount="
				+ followerCount + ", relationship=" + relationship
				+ ", favCount=" + favCount + ", historyCount=" + historyCount
				+ ", tudanCount=" + tudanCount + ", favPic=" + favPic
				+ ", historyPic=" + historyPic + ", tudanPic=" + tudanPic
				+ ", integral=" + integral + ", mobile=" + mobile + "]";
	}

}
