/*
 * Caches extended user info fetched from the server and serves the history and favourite counts
 * from it. The first getter that finds no info starts an asynchronous request. Its
 * UserInfoExtendCallback stores the result, clears loading and notifies listeners. Until that
 * happens the getters return "0" or null. The loading flag keeps a second request from starting
 * while one is pending. Once info is present, the counts prefer the per-user value in
 * UserDataCache.
 */
package com.prirofen.tuzi3.data.user;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.data.db.UserDataCache;
import com.prirofen.tuzi3.model.vo.VoUserInfoExtend;
import com.prirofen.tuzi3.util.AccountManager;

import java.util.ArrayList;
import java.util.List;

public class UserInfoExtendCache {
	
	private static UserInfoExtendCache instance = null;
	// 缓存的用户数量(从服务器获取)
	VoUserInfoExtend info = null;
	List<UserInfoExtendListener> listeners = new ArrayList<UserInfoExtendListener>();
	boolean loading = false;
	UserDataCache countDb = UserDataCache.getInstance();
	
	public synchronized static UserInfoExtendCache getInstance() {
		
		if(instance == null) {
			instance = new UserInfoExtendCache();
		}
		return instance;
	}
	
	private UserInfoExtendCache() {
	
	}
	
	private void fetchFromServer() {
		
		if(info == null) {
			  loading = true;
			  TuziApiClient tuziApiClient = new TuziApiClient();
				try {
					tuziApiClient
							.getUserInfoExtend(AccountManager.getInstance().initDataStore().getLoginType(), new UserInfoExtendCallback(this), "");
				} catch (DataException e) {
					// A synchronous failure clears the flag so the next getter call retries.
					loading = false;
					e.printStackTrace();
				}
				
		}
		
	}
	
	public void addListener(UserInfoExtendListener l) {
		
		listeners.add(l);
	}
	
	public String getHistoryCount() {
		String ret = "0";
		if(info == null) {
			if(!loading) {
			    fetchFromServer();
			}
		}else {
			int newCount = countDb.getHistoryCount(AccountManager.getInstance().initDataStore().getUid());
			// A stored count of 5 gives "5". A stored -1 means nothing is stored, so the server
			// string in info is used instead.
			ret = newCount == -1 ? info.getHistoryCount() : newCount + "";
		}
		return ret;
	}
	
	public String getFavouriteCount() {
		
		String ret = "0";
		if(info == null) {
			if(!loading) {
			   fetchFromServer();
			}
		}else {
			int newCount = countDb.getFavouriteCount(AccountManager.getInstance().initDataStore().getUid());
			ret = newCount == -1 ? info.getFavoriteCount() : newCount + "";
		}
		return ret;
	}
	
	public VoUserInfoExtend getInfo() {
		if(info == null) {
			if(!loading) {
			    fetchFromServer();
			}
		}
		return info;
	}
	
	/**
	 * Only the info is dropped. The next getter fetches again, unless a request is still loading.
	 */
	public void clearInfo() {
		info = null;
	}
	
	public void clearListeners() {
		listeners.clear();
	}

}
