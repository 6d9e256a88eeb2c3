/*
 * Manages the signed-in account. It logs in through TuziApiClient, keeps the user record and token
 * record in UserDatabase, and caches the current user in memory. The three login methods share one
 * flow: get a token, set it in AppConstants.loginToken and on the client, fetch the user info,
 * fill in the login fields, save both records, then have updateLoginStatusExcept set "0" for the
 * other users. They return null on success and "error" otherwise. The profile getters lazily load
 * the first logged-in user into cachedUser. put and logout clear that cache; the login methods and
 * the other setters leave it as is.
 */
package com.prirofen.tuzi3.data.user;

import android.text.TextUtils;

import com.prirofen.lib.gdx.App;
import com.prirofen.tuzi3.AppConstants;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.db.UserDatabase;
import com.prirofen.tuzi3.data.db.convert.VoDbConverter;
import com.prirofen.tuzi3.data.db.model.UserInfoDBModel;
import com.prirofen.tuzi3.data.db.model.UserSystemInfoDBModel;
import com.prirofen.tuzi3.model.vo.VoRegBean;
import com.prirofen.tuzi3.model.vo.VoTokenDataModel;
import com.prirofen.tuzi3.model.vo.VoTokenModel;
import com.prirofen.tuzi3.model.vo.VoUserInfo;
import com.prirofen.tuzi3.model.vo.VoUserInfoModels;

import java.util.ArrayList;
import java.util.List;

public class UserSession {


	private TuziApiClient api = new TuziApiClient();
	private UserDatabase db = new UserDatabase(App.instance);

	/**
	 * Filled on first use by getUid and the profile getters. Cleared by clearCachedUser, put and
	 * logout.
	 */
	private VoUserInfo cachedUser = null;

	/**
	 * Converts the first logged-in user row, or returns null when there is none.
	 */
	public VoUserInfo loadLocalUser() {
		List<UserInfoDBModel> usersDb = db.getLoggedInUsers();
		if (usersDb != null && usersDb.size() > 0) {
			return VoDbConverter.toVoUserInfo(usersDb.get(0));
		} else {
			return null;
		}
	}

	/**
	 * Converts the first logged-in token row, or returns null when there is none.
	 */
	public VoTokenModel loadLocalToken() {
		List<UserSystemInfoDBModel> systemInfoDbModels = db
				.getLoginUserSystemInfos();
		if (systemInfoDbModels != null && systemInfoDbModels.size() > 0) {
			return VoDbConverter.toTokenModel(systemInfoDbModels.get(0));
		} else {
			return null;
		}
	}

	/**
	 * Returns null on success and "error" on any failure. A DataException from the API calls
	 * passes on to the caller.
	 */
	public String loginWithEmail(String email, String password)
			throws DataException {
		String errorMsg = null;
		VoTokenDataModel tokenData = api.loginUser(email, password,
				"EMAIL");
		if (tokenData != null && tokenData.getData() != null
				&& !TextUtils.isEmpty(tokenData.getData().getToken())) {

			VoTokenModel token = tokenData.getData();

			// From here on, the new token stays in AppConstants and on the client even if the user
			// info fetch below fails.
			AppConstants.loginToken = token.getToken();
			api.setDefaultToken(token.getToken());

			VoUserInfoModels userData = api.getUserInfo("");
			// This early return saves nothing and changes no login status.
			if (userData == null || userData.getVoUserInfo() == null) {
				errorMsg = "error";
				return errorMsg;
			}

			VoUserInfo userInfo = userData.getVoUserInfo();
			// The fallback runs before the email is overwritten, so it uses the email the server
			// sent.
			if (TextUtils.isEmpty(userInfo.getNickname())) {
				userInfo.setNickname(userInfo.getEmail());
			}
			userInfo.setPassword(password);
			userInfo.setEmail(email);
			userInfo.setLntype("EMAIL");
			token.setUserEmail(email);
			userInfo.setLoginStatus("1");
			// The user is saved with status "1" first, and only then are users other than this
			// email set to "0".
			db.saveUserInfo(VoDbConverter.toUserInfoDbModel(userInfo));
			db.saveSystemInfo(VoDbConverter.toSystemInfoDbModel(token));
			db.updateLoginStatusExcept(userInfo.getEmail(), "0");
		} else {
			// If resetting the status fails, the error is printed and swallowed, and the result is
			// still "error".
			try {
				db.updateLoginStatusByEmail(email, "0");
			} catch (Exception e) {
				e.printStackTrace();
			}
			errorMsg = "error";
		}
		return errorMsg;
	}

	/**
	 * Follows the same flow as loginWithEmail with login type "MOBILE". The login name goes into
	 * the email field and onto the token, and it becomes the key for the status updates.
	 */
	public String loginWithMobile(String loginName, String password) throws DataException{
		String errorMsg = null;
		VoTokenDataModel tokenData = api.loginUser(loginName, password,
				"MOBILE");
		if (tokenData != null && tokenData.getData() != null
				&& !TextUtils.isEmpty(tokenData.getData().getToken())) {
			VoTokenModel token = tokenData.getData();
			AppConstants.loginToken = token.getToken();
			api.setDefaultToken(token.getToken());
			VoUserInfoModels userData = api.getUserInfo("");
			if (userData == null || userData.getVoUserInfo() == null) {
				errorMsg = "error";
				return errorMsg;
			}
			VoUserInfo userInfo = userData.getVoUserInfo();
			if (TextUtils.isEmpty(userInfo.getNickname())) {
				userInfo.setNickname(userInfo.getEmail());
			}
			userInfo.setPassword(password);
			userInfo.setEmail(loginName);
			userInfo.setLntype("MOBILE");
			token.setUserEmail(loginName);
			userInfo.setLoginStatus("1");
			db.saveUserInfo(VoDbConverter.toUserInfoDbModel(userInfo));
			db.saveSystemInfo(VoDbConverter.toSystemInfoDbModel(token));
			db.updateLoginStatusExcept(userInfo.getEmail(), "0");
		} else {
			try {
				db.updateLoginStatusByEmail(loginName, "0");
			} catch (Exception e) {
				e.printStackTrace();
			}
			errorMsg = "error";
		}
		return errorMsg;

	}

	/**
	 * Follows the same flow through loginMe2 with login type "ME2"; the user name is the key.
	 */
	public String loginWithThirdParty(String userName,String userPsw) throws DataException{
		String errorMsg = null;
		VoTokenDataModel tokenData = api.loginMe2(userName, userPsw);
		if (tokenData != null && tokenData.getData() != null
				&& !TextUtils.isEmpty(tokenData.getData().getToken())) {
			VoTokenModel token = tokenData.getData();
			AppConstants.loginToken = token.getToken();
			api.setDefaultToken(token.getToken());
			VoUserInfoModels userData = api.getUserInfo("");
			if (userData == null || userData.getVoUserInfo() == null) {
				errorMsg = "error";
				return errorMsg;
			}
			VoUserInfo userInfo = userData.getVoUserInfo();
			if (TextUtils.isEmpty(userInfo.getNickname())) {
				userInfo.setNickname(userInfo.getEmail());
			}
			userInfo.setPassword(userPsw);
			userInfo.setEmail(userName);
			userInfo.setLntype("ME2");
			token.setUserEmail(userName);
			userInfo.setLoginStatus("1");
			db.saveUserInfo(VoDbConverter.toUserInfoDbModel(userInfo));
			db.saveSystemInfo(VoDbConverter.toSystemInfoDbModel(token));
			db.updateLoginStatusExcept(userInfo.getEmail(), "0");
		} else {
			try {
				db.updateLoginStatusByEmail(userName, "0");
			} catch (Exception e) {
				e.printStackTrace();
			}
			errorMsg = "error";
		}
		return errorMsg;
	}

	public void updateUserPhoto(String userPhoto) {
		db.updateUserPhoto(userPhoto);
	}

	public void clearCachedUser() {
		cachedUser = null;
	}

	/**
	 * Clears the stored login status, the global token and the cached user, and puts a placeholder
	 * token on the client.
	 */
	public void logout() {
		db.updateLoginStatus("0");
		AppConstants.loginToken = null;

		cachedUser = null;
		api.setDefaultToken("DEFAULT_TOKEN_PLACEHOLDER");
	}

	/**
	 * Adds to the stored score only when a user is loaded and its score is non-empty. "40" plus
	 * "10" writes "50". A non-numeric value on either side writes nothing.
	 */
	public void addScore(String score) {
		VoUserInfo userInfo = loadLocalUser();
		if(userInfo != null){
			String scoreLocal = userInfo.getScore();
			if (!TextUtils.isEmpty(scoreLocal)) {
				try {
					int preScore = Integer.parseInt(scoreLocal);
					int addScore = Integer.parseInt(score);
					db.updateScore((preScore + addScore) + "");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Replaces the score. Parsing normalizes it, so "007" is written as "7". An empty or
	 * non-numeric value writes nothing.
	 */
	public void setScore(String score) {
		if (!TextUtils.isEmpty(score)) {
			try {
				int addScore = Integer.parseInt(score);
				db.updateScore(addScore + "");
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	public VoRegBean register(String username, String password)
			throws DataException {
		return api.register(password, username, "EMAIL");
	}

	public void setFavLimit(String favLimit) {

		db.updateFavLimit(favLimit);
	}


	/**
	 * Returns "" when no user is logged in. That null result is not cached, so the next call reads
	 * the database again.
	 */
	public String getUid() {
		if (cachedUser == null) {
			cachedUser = loadLocalUser();
		}
		return cachedUser == null ? "" : cachedUser.getUid();
	}

	/**
	 * Reads the token record from the database on each call and caches nothing; returns "" when no
	 * record exists.
	 */
	public String getToken() {

		if (loadLocalToken() != null) {
			return loadLocalToken().getToken();
		} else {
			return "";
		}
	}

	public void setHisLimit(String hisLimit) {
		db.updateHisLimit(hisLimit);
	}

	/**
	 * Keeps a privacy setting locally ("his" history, "fav" favourites).
	 */
	public void put(String type, String value) {
		// Any other type writes nothing, but the cached user is still cleared.
		if ("his".equals(type)) {
			setHisLimit(value);
		} else if ("fav".equals(type)) {
			setFavLimit(value);
		}
		clearCachedUser();
	}

	public void setMobile(String mobile) {

		db.updateMobile(mobile);
	}





	/**
	 * Precondition: a logged-in user must exist. Otherwise cachedUser stays null and this throws
	 * NullPointerException. The same holds for getEmail, getPassword, getLoginType and getAvatar.
	 */
	public String getNickname() {

		if (cachedUser == null) {
			cachedUser = loadLocalUser();
		}
		//这个需要用到,所以空不得啊,
		return cachedUser.getNickname();
	}

	/**
	 * Returns an empty list, never null, when no rows match.
	 */
	public List<VoUserInfo> getUsersByLoginStatus(String loginStatus) {
		ArrayList<VoUserInfo> users = new ArrayList<VoUserInfo>();
		List<UserInfoDBModel> usersDb = db.getUsersByLoginStatus(loginStatus);

		if (usersDb != null && usersDb.size() > 0) {
			for (UserInfoDBModel user : usersDb) {
				users.add(VoDbConverter.toVoUserInfo(user));
			}
		}
		return users;
	}

	public String getEmail() {
		if (cachedUser == null) {
			cachedUser = loadLocalUser();
		}
		return cachedUser.getEmail();
	}

	public String getPassword() {

		if (cachedUser == null) {
			cachedUser = loadLocalUser();
		}
		return cachedUser.getPassword();
	}
	public String getLoginType() {

		if (cachedUser == null) {
			cachedUser = loadLocalUser();
		}
		return cachedUser.getLntype();
	}

	public String getAvatar() {

		if (cachedUser == null) {
			cachedUser = loadLocalUser();
		}
		return cachedUser.getAvatar();
	}

}
