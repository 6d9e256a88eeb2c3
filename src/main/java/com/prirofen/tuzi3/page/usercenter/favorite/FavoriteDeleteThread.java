/*
 * Background thread that removes one favorite through the page's repository. It posts start,
 * result or error notifiers to the libGDX render thread, so the callback touches the UI only
 * there. The index travels with the thread for those callbacks.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class FavoriteDeleteThread extends Thread {
	final FavoritePage owner;
	LoadCallback<Boolean> callback;
	private MediaListModel model;
	int index;

	public FavoriteDeleteThread(FavoritePage owner, MediaListModel model, LoadCallback<Boolean> callback, int index) {
		this.owner = owner;
		this.model = model;
		this.callback = callback;
		this.index = index;
	}

	@Override
	public void run() {
		// Without a repository nothing is removed and no notifier is posted.
		if (owner.favoriteRepository != null) {
			try {
				// Start is posted before the blocking call, so onStart runs before the result or
				// error.
				Gdx.app.postRunnable(new DeleteStartNotifier(this));
				boolean result = owner.favoriteRepository.removeFavorite(model);
				Gdx.app.postRunnable(new DeleteResultNotifier(this,result));
			} catch (DataException e) {
				e.printStackTrace();
				Gdx.app.postRunnable(new DeleteErrorNotifier(this,e));
			}
		}
	}
	
}
