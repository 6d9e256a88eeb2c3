package com.prirofen.tuzi3.page.friend.tab;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.page.usercenter.favorite.FavoritePage;
import com.prirofen.tuzi3.util.AccountManager;

import java.util.List;

/**
 * The history tab variant built on FavoritePage. It turns off the header auto-show and header
 * info, opens detail pages by media type from the currently shown list, and lets applyPrivacy
 * choose between a lock message and a refresh. updateFooter here only shows the header.
 */
public class HistoryVideoPage extends FavoritePage {
	private BasePage2 context;
	private boolean locked;

	public HistoryVideoPage(final BasePage2 ctx, final String userId) {
		super(ctx, userId);
		context = ctx;
		if (AccountManager.getInstance() != null
				&& AccountManager.getInstance().initDataStore() != null) {
			// focused starts as the current login state. If the account manager or its data store
			// is null, it keeps the inherited value.
			focused = AccountManager.getInstance().initDataStore().isLoggedIn();
		}
	}

	@Override
	protected void initView() {
		super.initView();
		getView().setAutoShowHeader(false);
		getView().setHeaderInfoVisible(false);
	}

	@Override
	public void onItemClick(int position, com.badlogic.gdx.a.a.Actor itemView) {
		List<MediaListModel> list = getView().getCurrentList()
				.getDataList();
		// A null or empty list ignores the tap. The position must be below the current list's
		// size, or get throws.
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
		// A disabled flag takes priority over login and shows the lock message with the header
		// button visible. If enabled but not logged, the header and button are hidden and a lock
		// message is shown with a true first argument. Only when both are true is refreshData
		// called.
		if (!enabled) {
			getView().setHeaderVisible(false);
			getView().showEmptyMessageWithCount(false, "历史已设置访问权限",
					R.drawable.usercenter_icon_lock);
			getView().setHeaderButtonVisible(true);
		} else if (!logged) {
			getView().setHeaderVisible(false);
			getView().setHeaderButtonVisible(false);
			getView().showEmptyMessageWithCount(true, "收藏已设置访问权限",
					R.drawable.usercenter_icon_lock);
		} else {
			refreshData();
		}
	}

	@Override
	public void updateFooter() {
		// The override only makes the header visible and does not delegate to the superclass.
		getView().setHeaderVisible(true);
	}

	@Override
	public void resetEditIcon() {
		super.resetEditIcon();
	}

}
