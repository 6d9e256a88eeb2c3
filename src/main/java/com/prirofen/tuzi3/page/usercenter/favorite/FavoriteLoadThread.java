/*
 * Background thread that fetches one page of 40 favorites for a user and category. It posts start,
 * success or error notifiers to the render thread. The params map and callback are package-visible
 * so those notifiers can pass the map to the callback as its param.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

import java.util.HashMap;

class FavoriteLoadThread extends Thread {
	final FavoritePage owner;
	private String userId;
	private int pageIndex;
	HashMap<String, Object> params;
	LoadCallback<MediaListPageModel> callback;
	private String categoryId;

	public FavoriteLoadThread(FavoritePage owner, String userId, int pageIndex, HashMap<String, Object> params,
			String categoryId, LoadCallback<MediaListPageModel> callback) {
		this.owner = owner;
		this.userId = userId;
		this.pageIndex = pageIndex;
		this.callback = callback;
		this.params = params;
		this.categoryId = categoryId;
	}

	@Override
	public void run() {
		if (owner.favoriteRepository != null) {
			// Skips the fetch, posting nothing, when the page has moved to another category since
			// this thread was created.
			if (owner.categoryId != null && !owner.categoryId.equals(categoryId))
				return;
			try {
				Gdx.app.postRunnable(new LoadStartNotifier(this));
				MediaListPageModel results = owner.favoriteRepository.getFavoriteListPage(userId, pageIndex, 40,
						categoryId);
				Gdx.app.postRunnable(new LoadSuccessNotifier(this, results));
			} catch (DataException e) {
				e.printStackTrace();
				Gdx.app.postRunnable(new LoadErrorNotifier(this, e));
			}
		}
	}

}
