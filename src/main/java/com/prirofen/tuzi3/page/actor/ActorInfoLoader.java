/*
 * Background thread that fetches a MediaUserInfoModel for a media id and a user id. It reports
 * onStart, then onSuccess or onError, through three posted runnables, each of which reads this
 * loader's callback field.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.model.MediaUserInfoModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class ActorInfoLoader extends Thread {
	LoadCallback<MediaUserInfoModel> callback;
	private String mediaId;
	private String userId;
	final ActorPage owner;

	public ActorInfoLoader(ActorPage actorPage, String mediaId, String userId, LoadCallback callback) {
		this.owner = actorPage;
		this.mediaId = mediaId;
		this.callback = callback;
		this.userId = userId;
	}

	@Override
	public void run() {
		// Holding the ActorPage lock makes loaders for the same page run one after another, so one
		// loader's start and result posts never interleave with another's.
		synchronized (this.owner.lock) {
			try {
				com.badlogic.gdx.Gdx.app.postRunnable(new ActorInfoStartRunnable(this));
				MediaUserInfoModel data = new TuziApiClient().getMediaUserStatus(mediaId,userId);
				com.badlogic.gdx.Gdx.app.postRunnable(new ActorInfoSuccessRunnable(this, data));
			} catch (DataException dataException) {
				com.badlogic.gdx.Gdx.app.postRunnable(new ActorInfoErrorRunnable(this, dataException));
			}
		}
		
	}
}
