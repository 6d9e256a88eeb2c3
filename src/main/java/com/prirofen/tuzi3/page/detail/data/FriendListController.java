/*
 * Supplies paged friend data to a share list view and sends a share to the friend the user taps.
 * requestPage stores the page and the view's callback in shared fields and starts a load thread.
 * FriendListCallback later reads those fields back on the render thread. When the user id is empty
 * nothing is built, so presenter and repository stay null.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.text.TextUtils;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.log.Utils;
import com.prirofen.lib.scroll.DataCallback;
import com.prirofen.lib.scroll.PagingDataFactory;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;
import com.prirofen.tuzi3.model.vo.VoFriendListModel;
import com.prirofen.tuzi3.page.detail.list.FriendItemListener2;
import com.prirofen.tuzi3.page.detail.list.SharePage;

public class FriendListController
		implements PagingDataFactory<VoFriendListItemModel>, FriendItemListener2 {
	private BasePage2 context;
	SharePage presenter;
	private String userId;
	String type;
	TuziApiClient repository;
	int total;
	DataCallback<VoFriendListItemModel> listener;
	/**
	 * Page of the latest request. FriendListCallback treats 1 as the first page when it decides on
	 * the empty state and the row selection.
	 */
	int page=1;

	public FriendListController(BasePage2 page, String uid, String type) {
		context = page;
		userId = uid;
		this.type = type;
		if (!TextUtils.isEmpty(userId)) {
			repository = new TuziApiClient();
			initPresenter();
			refresh();
		}
	}

	private void initPresenter() {
		presenter = new SharePage(context);
		presenter.setFriendSelectListener(this);
		presenter.setFriendData(this);
		presenter.setShareParams(userId, type);
	}

	void showEmptyState() {
		presenter.setLoading(false);
		presenter.setPlaying(true);
	}

	public SharePage getPresenter() {
		return presenter;
	}

	@Override
	public void requestPage(int pageId, int perCount,
			DataCallback<VoFriendListItemModel> callback) {
		listener=callback;
		page=pageId;
		new FriendListLoadThread(this,page,listCallback).start();

	}

	@Override
	public void onItemClick(VoFriendListItemModel item, int position) {
		if (item != null) {
			String recevieUserId = item.getUid();
			if (!TextUtils.isEmpty(recevieUserId)) {
				// An item that is already shared only gets a toast. Any other item starts a share,
				// and its position becomes the callback tag.
				if (item.isShared())
					Utils.showToast("已分享");
				else {
					new ShareThread(this, userId, recevieUserId, shareCallback, position).start();
				}
			}
		}
	}

	@Override
	public void showLoading(boolean visible) {
		presenter.setLoading(visible);
	}

	/**
	 * Field initializers run before the constructor body, so this callback already exists when the
	 * constructor calls refresh.
	 */
	private LoadCallback<VoFriendListModel> listCallback=new FriendListCallback(this);

	private LoadCallback<Boolean> shareCallback=new ShareCallback(this);

	public void refresh() {
		if(presenter!=null)
			presenter.refreshFriendList();
	}
}
