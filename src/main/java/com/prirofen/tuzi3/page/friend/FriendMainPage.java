/*
 * Page showing a friend's homepage for the uuid passed in its bundle under "frienduuid".
 * onCreatePage turns away an empty id, one fixed uuid and the logged-in user's own uuid with a
 * toast and finishes; any other id gets a FriendContent that loads the user and selects the
 * history tab. onSaveState writes the uuid back under the same key.
 */
package com.prirofen.tuzi3.page.friend;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.BasePage;
import com.prirofen.tuzi3.util.AccountManager;

/**
 * 好友主页
 * 
 */
public class FriendMainPage extends BasePage {
	private FriendContent content;
	private String friendUuid;
	
	private void initContent() {
		content = new FriendContent(this, friendUuid);
		content.a_(0, 0);
		addActorToStage(content);
		
		// Loading starts before the tab is chosen; if the info reply lands after the delayed tab
		// switch, FriendInfoUpdater reapplies privacy to the current tab.
		loadContent();
		// 1 = history tab
		content.selectTab(1);
	}
	
	private void loadContent() {
		content.loadFriend(friendUuid);
	}

    @Override
    public void onCreatePage(Bundle savedInstanceState) {
        super.onCreatePage(savedInstanceState);
        
        // The bundle holds the launch arguments and must be non-null here.
        friendUuid = savedInstanceState.getString("frienduuid");
        if (TextUtils.isEmpty(friendUuid)) {
        	Utils.showToast(Tuzi3App.getResString(R.string.param_error));
        	finishPage();
        } else if ("102785".equals(friendUuid)) {
        	// Toast text says the official account's features are not available yet.
        	Utils.showToast("官方账号的功能暂未开通");
        	finishPage();
        } else if (AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().getUuid().equals(friendUuid)) {
        	Utils.showToast(Tuzi3App.getResString(R.string.your_page_msg));
        	finishPage();
        } else {
        	initContent();
        }
        
    }

    @Override
    public void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        if (!TextUtils.isEmpty(friendUuid)) {
        	outState.putString("frienduuid", friendUuid);
        }
    }

    @Override
    public void onBeforeRelease() {
        super.onBeforeRelease();
    }
}
