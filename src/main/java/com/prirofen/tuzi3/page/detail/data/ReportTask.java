/*
 * Background thread that asks the owner's dataSource whether local media exists for vid and vtype.
 * It posts start, then the boolean result or the DataException, to the render thread with
 * Gdx.app.postRunnable; nothing is posted when dataSource is null.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;

class ReportTask extends Thread {
	LoadCallback<Boolean> callback;
	final BaseDetailPage owner;
	private String vid;
	private String vtype;

	public ReportTask(BaseDetailPage owner, String vid, String vtype, LoadCallback<Boolean> callback) {
		this.owner = owner;
		this.vid = vid;
		this.vtype = vtype;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (owner.dataSource != null) {
			try {
				Gdx.app.postRunnable(new ReportStartNotifier(this));
				boolean result = this.owner.dataSource.hasLocalMedia(vid, vtype);
				Gdx.app.postRunnable(new ReportResultNotifier(this, result));
			} catch (DataException e) {
				Gdx.app.postRunnable(new ReportErrorNotifier(this, e));
			}
		}
	}
}
