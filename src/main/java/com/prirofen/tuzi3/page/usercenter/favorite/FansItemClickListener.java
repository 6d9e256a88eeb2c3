/*
 * Handles a tap on a row of the fans list. It hands a one-entry "click" map to com.b.a.f.a, then
 * takes the row at the tapped index from the fans list data and opens FriendMainPage with that
 * row's uid, or only shows a toast when the uid equals one fixed value.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import android.os.Bundle;

import com.prirofen.lib.gdx.App;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.page.friend.FriendMainPage;

import java.util.HashMap;
import java.util.List;

class FansItemClickListener implements ItemClickListener2 {


	private final FriendListPage page;

	FansItemClickListener(FriendListPage friendListPage) {
		page = friendListPage;
	}

	@Override
	public void onItemClick(int index, com.badlogic.gdx.a.a.Actor child) {

		//统计粉丝点击
		HashMap<String,String> values = new HashMap<String, String>();
		values.put("click", "粉丝");
		com.b.a.f.a(App.instance, "friend", values);

		List<VoFriendListItemModel> data = page.getView().getFansList()
				.getDataList();
		// A null or empty list, or a null row, ends the handler without navigation.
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
