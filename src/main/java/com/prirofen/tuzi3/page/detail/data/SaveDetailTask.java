/*
 * Background thread that removes the given detail from favourites through the owner's dataSource,
 * posting start and then the boolean result or the DataException to the render thread. A null
 * dataSource or null detail ends the run with nothing posted, so the callback never sees onStart.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class SaveDetailTask extends Thread {

	private MediaDetailModel detail;
	LoadCallback<Boolean> callback;
	final BaseDetailPage owner;

	public SaveDetailTask(BaseDetailPage owner, MediaDetailModel detail, LoadCallback<Boolean> callback) {
		this.owner = owner;
		this.detail = detail;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (this.owner.dataSource != null && this.detail != null) {
			try {
				Gdx.app.postRunnable(new SaveStartNotifier(this));
				boolean result = this.owner.dataSource.removeFavoriteItem(this.detail);
				Gdx.app.postRunnable(new SaveResultNotifier(this, result));
			} catch (DataException e) {
				Gdx.app.postRunnable(new SaveErrorNotifier(this, e));
			}
		}
	}
}
