/*
 * Holds one user record as a plain bean: the @Table annotation names the table "userinfo", and
 * every field is read and written only through its paired getter and setter, with no validation or
 * conversion. All fields but id are strings, so flags and limits such as isVIP, loginStatus and
 * favLimit stay in whatever text form the caller stores. toString lists every field on one line
 * but never prints the password text itself.
 */
package com.prirofen.tuzi3.model;

import com.prirofen.lib.db.annotation.Table;

@Table(name = "userinfo")
public class DBUserInfo {
    private String bindstatus;
    private String favLimit;
    private String hisLimit;
    /**
     * The only numeric field; it stays 0 until setId is called, so an id of 0 cannot be told apart
     * from an unset one.
     */
    private int id;
    /**
     * Kept as a string, so "true", "1" or null all pass through unchanged; no method here turns it
     * into a boolean.
     */
    private String isVIP;
    private String loginStatus;
    private String mobile;
    private String password;
    private String tudanLimit;
    private String userAccount;
    private String userEmail;
    private String userId;
    private String userName;
    private String userPhoto;
    private String userUid;

    public String getBindstatus() {
        return this.bindstatus;
    }

    public String getFavLimit() {
        return this.favLimit;
    }

    public String getHisLimit() {
        return this.hisLimit;
    }

    public int getId() {
        return this.id;
    }

    public String getIsVIP() {
        return this.isVIP;
    }

    public String getLoginStatus() {
        return this.loginStatus;
    }

    public String getMobile() {
        return this.mobile;
    }

    /**
     * Returns the password exactly as given to setPassword; the masking happens only in toString.
     */
    public String getPassword() {
        return this.password;
    }

    public String getTudanLimit() {
        return this.tudanLimit;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserPhoto() {
        return this.userPhoto;
    }

    public String getUserUid() {
        return this.userUid;
    }

    public void setBindstatus(String bindstatus) {
        this.bindstatus = bindstatus;
    }

    public void setFavLimit(String favLimit) {
        this.favLimit = favLimit;
    }

    public void setHisLimit(String hisLimit) {
        this.hisLimit = hisLimit;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTudanLimit(String tudanLimit) {
        this.tudanLimit = tudanLimit;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    @Override
    public String toString() {
        // The password prints as "******" when set and as "null" when unset, so a logged record
        // shows only whether a password exists; every other field, including mobile and userEmail,
        // is printed as stored.
        return "DBUserInfo [id=" + this.id + ", userName=" + this.userName + ", userId=" + this.userId + ", password=" + (this.password == null ? null : "******") + ", userUid=" + this.userUid + ", userEmail=" + this.userEmail + ", userAccount=" + this.userAccount + ", userPhoto=" + this.userPhoto + ", isVIP=" + this.isVIP + ", bindstatus=" + this.bindstatus + ", favLimit=" + this.favLimit + ", hisLimit=" + this.hisLimit + ", tudanLimit=" + this.tudanLimit + ", loginStatus=" + this.loginStatus + ", mobile=" + this.mobile + "]";
    }
}
