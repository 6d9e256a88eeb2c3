/*
 * Handles a tap on a row of the follow list, which FriendListPage registers through
 * setClickCallback. It saves the tapped index and hands a one-entry "click" map to com.b.a.f.a. It
 * then opens FriendMainPage with the row's uid from the follow list data, or only shows a toast
 * for one fixed uid.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.page.friend.FriendMainPage;

import java.util.HashMap;
import java.util.List;

class FriendItemClickListener implements ItemClickListener2 {
	private final FriendListPage page;

	FriendItemClickListener(FriendListPage listPage) {
		page = listPage;
	}

	@Override
	public void onItemClick(int index, com.badlogic.gdx.a.a.Actor child) {
		//统计关注点击
		HashMap<String,String> values = new HashMap<String, String>();
		values.put("click", "关注");
		// The index is saved before any check so that FollowListUpdateRunnable can reselect this
		// row when the next follow page arrives.
		page.selectedIndex = index;
		com.b.a.f.a(App.instance, "friend", values);
		// 点击条目进入用户主页
		List<VoFriendListItemModel> data = page.getView().getFollowList()
				.getDataList();
		if (data != null && data.size() > 0) {
			VoFriendListItemModel item = data.get(index);
			if (item != null) {
				if("102785".equals(item.getUid())){
					Utils.showToast("官方账号的功能暂未开通");
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("frienduuid", item.getUid());
					page.navigator.startPageWithArgs(
							FriendMainPage.class, bundle);
				}
			}
		}
	}
}
