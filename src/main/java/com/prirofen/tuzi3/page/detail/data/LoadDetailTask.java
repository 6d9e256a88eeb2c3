/*
 * Background thread that looks up a media detail by vid and vtype through the owner's
 * collectData.findHistory and reports start, then result or failure, to its callback. Each report
 * is posted with Gdx.app.postRunnable, so the callback runs on the libGDX render thread, not on
 * this thread.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class LoadDetailTask extends Thread {

	LoadCallback<MediaDetailModel> callback;
	final BaseDetailPage owner;
	private String vid;
	private String vtype;
	
	public LoadDetailTask(BaseDetailPage owner,
			String vid, String vtype,
			LoadCallback<MediaDetailModel> callback) {
		this.owner = owner;
		this.vid = vid;
		this.vtype = vtype;
		this.callback = callback;
	}

	@Override
	public void run() {
		// With no dataSource the thread ends and posts nothing.
		if (owner.dataSource != null) {
			try {
				Gdx.app.postRunnable(new LoadDetailStartNotifier(this));
				MediaDetailModel detail = this.owner.collectData.findHistory(vid, vtype);
				Gdx.app.postRunnable(new LoadDetailResultNotifier(this,
								detail));
			} catch (Exception e) {
				Gdx.app.postRunnable(new LoadDetailErrorNotifier(this,
								e));
			}
		}
	}
}
