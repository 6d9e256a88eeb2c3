/*
 * Background thread that loads the user's status for a media item and, for a logged-in user whose
 * item is collected, clears the favourite's update mark. The whole run holds owner.lock, so runs
 * that share that lock execute one at a time. Start, header text and result reach the render
 * thread through posted notifiers; a DataException from any remote call posts only the error
 * notifier.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.util.AccountManager;

import java.util.ArrayList;

class LoadUserInfoTask extends Thread {

	LoadCallback<MediaUserInfoModel> callback;
	final BaseDetailPage owner;
	private String vid;
	private String vtype;

	public LoadUserInfoTask(BaseDetailPage owner, String vid, String vtype, LoadCallback<MediaUserInfoModel> callback) {
		this.owner = owner;
		this.vid = vid;
		this.callback = callback;
		this.vtype = vtype;
	}

	@Override
	public void run() {
		synchronized (owner.lock) {
			try {
				Gdx.app.postRunnable(new UserInfoStartNotifier(this));
				MediaUserInfoModel userInfo = this.owner.dataSource.getMediaUserStatus(vid, vtype);
				if (AccountManager.getInstance().isLoggedIn() && userInfo != null && userInfo.isCollected()) {
					MediaListModel cached = this.owner.dbCache.getFavourite(AccountManager.getInstance().getUid(), vid);
					// The mark is cleared only when a cached favourite exists and its haveUpdate
					// is anything but "0", null included.
					if ((cached != null) && (!"0".equals(cached.getHaveUpdate()))) {
						String str = this.owner.dataSource.removeMark(vid, vtype);
						// An empty reply from removeMark skips the header update and the cache
						// write, but the result is still posted afterwards.
						if (!TextUtils.isEmpty(str)) {
							Gdx.app.postRunnable(new UpdateHeaderNotifier(this, str));
							ArrayList<MediaListModel> medias = new ArrayList<MediaListModel>();
							// A MediaListModel carrying only the vid is enough to name the
							// favourite that the local cache marks as not updated.
							MediaListModel mediaListModel = new MediaListModel();
							mediaListModel.setVid(vid);
							medias.add(mediaListModel);
							this.owner.dbCache.markFavouritesNotUpdated(AccountManager.getInstance().getUid(), medias);
							this.owner.sendFavRefresh();
						}
					}
					Gdx.app.postRunnable(new UserInfoResultNotifier(this, userInfo));
				} else {
					Gdx.app.postRunnable(new UserInfoResultNotifier(this, userInfo));
				}
			} catch (DataException e) {
				Gdx.app.postRunnable(new UserInfoErrorNotifier(this, e));
			}
		}
	}
}
