/*
 * The playlist tab for a user page, built on EditPlaylistPage with its header auto-show and header
 * info switched off. Taps always open the Tudan detail page. applyPrivacy shows a lock message or
 * clears a dirty list, and it records the login flag that resetCover later reads.
 */
package com.prirofen.tuzi3.page.friend.tab;

import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.usercenter.favorite.EditPlaylistPage;

import java.util.List;

public class PlaylistPage extends EditPlaylistPage {
	private BasePage2 context;
	private boolean locked;

	public PlaylistPage(final BasePage2 ctx, final String userId) {
		super(ctx, userId);
		context = ctx;
	}

	@Override
	protected void setupView() {
		super.setupView();
		getPlaylistPage().setAutoShowHeader(false);
		getPlaylistPage().setHeaderInfoVisible(false);
	}

	@Override
	public void onItemClick(int position, com.badlogic.gdx.a.a.Actor itemView) {
		List<MediaListModel> list = getPlaylistPage().getMediaList().getDataList();
		if (list != null && list.size() > 0) {
			MediaListModel vo = list.get(position);
			// Any non-null item opens the Tudan detail page with its vid, without checking the
			// type or an empty vid.
			if (vo != null) {
				MediaDetailForTudanPage.open(context, vo.getVid());
			}
		}
	}

	public void applyPrivacy(boolean logged, boolean enabled) {
		this.locked = logged;
		// A disabled flag shows the lock message with a false first argument and the header button
		// visible. If enabled but not logged, the header and button are hidden and the first
		// argument is true.
		if (!enabled) {
			getPlaylistPage().setHeaderVisible(false);
			getPlaylistPage().showEmptyMessageWithCount(false, "片单已设置访问权限",
					R.drawable.usercenter_icon_lock);
			getPlaylistPage().setHeaderButtonVisible(true);
		} else if (!logged) {
			getPlaylistPage().setHeaderVisible(false);
			getPlaylistPage().setHeaderButtonVisible(false);
			getPlaylistPage().showEmptyMessageWithCount(true, "片单已设置访问权限",
					R.drawable.usercenter_icon_lock);
		} else if (dirty) {
			dirty = false;
			getPlaylistPage().setHeaderVisible(false);
			getPlaylistPage().setHeaderButtonVisible(false);
			getPlaylistPage().setEmptyVisible(false);
			getPlaylistPage().clearList();
			getPlaylistPage().showEmptyMessageWithCount(false, "片单已设置访问权限",
					R.drawable.usercenter_icon_lock);
		}
	}

	@Override
	public void resetCover() {
		// locked holds the logged argument of the last applyPrivacy call. True passes false to the
		// lock message, and otherwise true is passed, before the superclass reset runs.
		if (locked) {
			getPlaylistPage().showEmptyMessageWithCount(false, "片单已设置访问权限",
					R.drawable.usercenter_icon_lock);
		} else {
			getPlaylistPage().showEmptyMessageWithCount(true, "片单已设置访问权限",
					R.drawable.usercenter_icon_lock);
		}

		super.resetCover();
	}

}
