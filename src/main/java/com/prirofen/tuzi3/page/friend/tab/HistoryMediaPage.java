/*
 * The history tab for a user page, built on EditHistoryPage with its header auto-show and header
 * info switched off. Taps open a detail page chosen by media type. applyPrivacy decides between
 * showing a lock message and refreshing the data.
 */
package com.prirofen.tuzi3.page.friend.tab;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.usercenter.favorite.EditHistoryPage;
import com.prirofen.tuzi3.util.AccountManager;

import java.util.List;

public class HistoryMediaPage extends EditHistoryPage {
	private BasePage2 context;
	private boolean locked = false;

	public HistoryMediaPage(final BasePage2 ctx, final String userId) {
		super(ctx, userId);
		context = ctx;
		// focused starts as the current login state. If the account manager or its data store is
		// null, it keeps the inherited value.
		if (AccountManager.getInstance() != null
				&& AccountManager.getInstance().initDataStore() != null) {
			focused = AccountManager.getInstance().initDataStore().isLoggedIn();
		}
	}

	@Override
	protected void setupPage() {
		super.setupPage();
		getHistoryPage().setAutoShowHeader(false);
		getHistoryPage().setHeaderInfoVisible(false);
	}

	@Override
	public void onItemClick(int position, com.badlogic.gdx.a.a.Actor itemView) {
		List<MediaListModel> list = getHistoryPage().getMediaList().getDataList();
		// A null or empty list ignores the tap. The position must be below the list size, or get
		// throws.
		if (list != null && list.size() > 0) {
			MediaListModel vo = list.get(position);
			if (vo != null && !TextUtils.isEmpty(vo.getVid())) {
				// Type "3" opens the Tudan detail page, and type "1" opens MediaDetailPage with
				// "mediaId". Other types and empty vids do nothing.
				if ("3".equals(vo.getVtype())) {
					MediaDetailForTudanPage.open(context, vo.getVid());
				} else if ("1".equals(vo.getVtype())) {// 视频
					Bundle bundle = new Bundle();
					bundle.putString("mediaId", vo.getVid());
					context.startPageWithArgs(MediaDetailPage.class, bundle);
				}
			}
		}
	}

	public void applyPrivacy(boolean logged, boolean enabled) {
		this.locked = logged;
		// A disabled flag takes priority over login: the lock message goes up with the header
		// button shown. If enabled but not logged, the header and button are hidden and the
		// message's first argument is true. Only when both are true is the list refreshed.
		if (!enabled) {
			getHistoryPage().setHeaderVisible(false);
			getHistoryPage().showEmptyMessageWithCount(false, "历史已设置访问权限",
					R.drawable.usercenter_icon_lock);
			getHistoryPage().setHeaderButtonVisible(true);
		} else if (!logged) {
			getHistoryPage().setHeaderVisible(false);
			getHistoryPage().setHeaderButtonVisible(false);
			getHistoryPage().showEmptyMessageWithCount(true, "历史已设置访问权限",
					R.drawable.usercenter_icon_lock);
		} else {
			refreshData();
		}
	}

	@Override
	public void showTitleIcon() {
		super.showTitleIcon();
	}
}
