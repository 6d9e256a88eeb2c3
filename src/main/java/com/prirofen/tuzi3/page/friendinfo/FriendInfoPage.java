/*
 * Shows a friend's info view for the "frienduuid" bundle string under a fixed "好友信息" header. An
 * empty uuid only shows a toast. The signed-in user's own uuid shows a toast and finishes the
 * page. Otherwise the view is built at (160, 100) and given the uuid.
 */
package com.prirofen.tuzi3.page.friendinfo;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.utils.UserSession;

public class FriendInfoPage extends BasePage {
	private String friendUuid;
	private FriendInfoView infoView;
	
	/**
	 * 显示标题
	 */
	private void setupHeader(){
		setHeaderVisible(true);
		setPageIndicator("好友信息");
		setTitle("好友信息");
	}
	
	private void createInfoView(){
		infoView = new FriendInfoView(this);
		infoView.setPosition(160, 100);
		addContent(infoView);
		// Runs after friendUuid is set in onCreate, so the view gets the current value.
		bindFriend();
	}
	
	private void bindFriend(){
		infoView.setFriendUuid(friendUuid);
	}
	
	@Override
	public void onCreate(Bundle saveInstance) {
		super.onCreate(saveInstance);
		setupHeader();
		friendUuid = saveInstance.getString("frienduuid");
		if(TextUtils.isEmpty(friendUuid)){
			Utils.showToast("参数不合法！");
		}else{
			// isLoggedIn is checked first, so getUuid is compared only when a user is signed in.
			if(UserSession.getInstance().isLoggedIn() && UserSession.getInstance().getUuid().equals(friendUuid)){
				Utils.showToast("这是您自己的主页");
				finish();
			}else{
				createInfoView();
			}
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle saveInstance) {
		super.onSaveInstanceState(saveInstance);
		if(!TextUtils.isEmpty(friendUuid)){
			saveInstance.putString("frienduuid", friendUuid);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


}
