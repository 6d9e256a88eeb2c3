/*
 * Lazily created singleton that forwards account operations to one UserSession held in dataStore.
 * Most methods do nothing, or return null or an empty string, while dataStore is null, so
 * initDataStore, or getAccount or getDataStore, which call it, should run first; isLoggedIn
 * creates the session on its own. Each write that changes the stored user (score, limits, photo,
 * mobile) is followed by clearCachedUser on the same session.
 */
package com.prirofen.tuzi3.util;

import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.user.UserSession;
import com.prirofen.tuzi3.model.vo.VoRegBean;
import com.prirofen.tuzi3.model.vo.VoUserInfo;

import java.util.List;

public class AccountManager {

	/**
	 * Public and static; getInstance creates it on first call.
	 */
	public static AccountManager instance;

	private UserSession dataStore;
	String tag = AccountManager.class.getName();

	/**
	 * Synchronized, so concurrent first calls through this method create only one instance.
	 */
	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}
	/**
	 * Returns null when no session exists; a DataException becomes a VoRegBean with status 400 and
	 * error message "HttpError" instead of propagating.
	 */
	public VoRegBean register(String email, String password) {
		VoRegBean loginReturnStatus = null;
		if (null != dataStore) {
			try {
				loginReturnStatus = dataStore.register(email,password);
			} catch (DataException e) {
				e.printStackTrace();
				loginReturnStatus = new VoRegBean();
				loginReturnStatus.setStatus(400);
				loginReturnStatus.setError_msg("HttpError");
			}

		}
		return loginReturnStatus;
	}
	/**
	 * Any other type, including null, falls through to mobile login, and vcode is never passed on;
	 * the result is "" without a session and "HttpError" after a DataException.
	 */
	public String loginByType(String account,String password,String type,String vcode) {
		String loginReturnStatus = "";
		if (null != dataStore) {
			try {
				if("ME2".equals(type)){//第三方登录
					loginReturnStatus =dataStore.loginWithThirdParty(account,password);
				}else if("EMAIL".equals(type)){//邮箱登录
					loginReturnStatus =dataStore.loginWithEmail(account,password);
				}else{//手机登录
					loginReturnStatus =dataStore.loginWithMobile(account,password);
				}
			} catch (DataException e) {
				e.display();
				e.printStackTrace();
				loginReturnStatus="HttpError";
			}

		}
		return loginReturnStatus;
	}

	/**
	 * 给登录用户加积分
	 */
	public void addScore(String score) {
		if (null != dataStore)
			dataStore.addScore(score);
		if (null != dataStore)
			dataStore.clearCachedUser();
	}

	/**
	 * Creates the session only once and returns this either way, so calls can be chained, e.g.
	 * getInstance().initDataStore().isLoggedIn().
	 */
	public AccountManager initDataStore() {
		if (dataStore == null) {
			dataStore = new UserSession();
			return this;
		}
		return this;
	}

	/**
	 * 设置登录用户的积分
	 */
	public void setScore(String score) {
		if (null != dataStore) {
			dataStore.setScore(score);
		}
		if (null != dataStore)
			dataStore.clearCachedUser();
	}

	/**
	 * 保存本地的隐私设置
	 * @param type his：历史记录，fav：收藏记录
	 */
	public void saveLimit(String type, String limit) {

		if ("his".equals(type))
			dataStore.setHisLimit(limit);
		if ("fav".equals(type))
			dataStore.setFavLimit(limit);
		if (null != dataStore)
			dataStore.clearCachedUser();
	}

	/**
	 * Logged in means the session returns at least one user for login status "1"; a null list or
	 * any exception yields false.
	 */
	public boolean isLoggedIn() {
		boolean isLogedIn = false;
		try {
			if (dataStore == null) {
				dataStore = new UserSession();
			}
			List<VoUserInfo> userInfos = dataStore.getUsersByLoginStatus("1");
			if (userInfos != null) {
				isLogedIn = userInfos.size() > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLogedIn;
	}

	/**
	 * 保存登录用户的头像
	 */
	public void saveUserPhoto(String userPhoto) {
		dataStore.updateUserPhoto(userPhoto);
		if (null != dataStore)
			dataStore.clearCachedUser();
	}

	/**
	 * 返回用户信息
	 */
	public VoUserInfo getUserInfo() {
		return dataStore.loadLocalUser();
	}

	/**
	 * 保存登录用户的手机号
	 */
	public void saveMobile(String mobile) {
		if (null != dataStore){
			dataStore.setMobile(mobile);
			dataStore.clearCachedUser();
		}
	}
	
	/**
	 * 获取登录用户的昵称
	 */
	public String getNickname() {
		// Returns "" when no session exists; every getter down to getToken follows the same rule.
		return null != dataStore?dataStore.getNickname():"";
	}


	/**
	 * 获取登录用户的密码
	 */
	public String getPassword() {
		return null != dataStore?dataStore.getPassword():"";
	}

	/**
	 * 获取登录用户的登录方式
	 */
	public String getLoginType() {
		return null != dataStore?dataStore.getLoginType():"";
	}
	/**
	 * 获取登录用户的uid
	 */
	public String getUid() {
		return null != dataStore?dataStore.getUid():"";
	}
	/**
	 * 获取登录用户的头像
	 */
	public String getAvatar() {
		return null != dataStore?dataStore.getAvatar():"";
	}
	/**
	 * 获取登录用户的邮箱
	 */
	public String getEmail() {
		return null != dataStore?dataStore.getEmail():"";
	}
	/**
	 * 获取登录用户的token
	 */
	public String getToken() {
		return null != dataStore?dataStore.getToken():"";
	}

	// The names the pages use for the members above.
	public AccountManager getAccount() {
		return initDataStore();
	}
	public boolean isLogon() {
		return isLoggedIn();
	}
	public String getUuid() {
		// Unlike getUid, there is no empty fallback here: the uuid is read from the loaded local
		// user.
		return getUserInfo().getUuid();
	}
	public String login(String account, String password, String type, String vcode) {
		return loginByType(account, password, type, vcode);
	}
	/**
	 * The name does not choose the path: this goes through loginByType, so the type argument picks
	 * email, mobile or third-party login.
	 */
	public String loginWithEmail(String account, String password, String type, String vcode) {
		return loginByType(account, password, type, vcode);
	}
	public UserSession getDataStore() {
		return initDataStore().dataStore;
	}
	public void putRecord(String type, String value) {
		saveLimit(type, value);
	}
	public void savePhoto(String url) {
		saveUserPhoto(url);
	}
	/**
	 * setIntegral adds to the score while updateScore replaces it, through addScore and setScore
	 * respectively.
	 */
	public void setIntegral(String score) {
		addScore(score);
	}
	public void updateScore(String score) {
		setScore(score);
	}

	/**
	 * 重置登录对象
	 */
	public void resetSession() {
		// Logs out only when a session exists but always resets Tuzi3App.statusCode to "0"; the
		// session object stays in dataStore and is reused.
		if (null != dataStore)
			dataStore.logout();
		Tuzi3App.statusCode = "0";
	}


}
