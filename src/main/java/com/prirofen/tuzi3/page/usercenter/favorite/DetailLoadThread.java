/*
 * Fetches details for one history entry on a background thread and posts start, result, empty or
 * error runnables to the render thread. A vtype of "1" goes through getVideoDetail; any other goes
 * through getTudanDetail. Nothing is posted when dataStore or the model is null, which covers a
 * RefreshHandler message that fires before any row was selected.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.model.vo.VoVideoDetailDataModels;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class DetailLoadThread extends Thread{
	final EditHistoryPage page;

	private MediaListModel model;
	LoadCallback<VoVideoDetailDataModels> callback;
	/**
	 * Value handed back unchanged to every callback; RefreshHandler passes the same model here so
	 * the callback can match it.
	 */
	Object data;
	public DetailLoadThread(EditHistoryPage editHistoryPage, MediaListModel model2,Object data, LoadCallback<VoVideoDetailDataModels> detailListener2) {
		this.page = editHistoryPage;
		this.model = model2;
		this.callback=detailListener2;
		this.data=data;
	}
	
	
	@Override
	public void run() {
		if (this.page.dataStore != null && this.model != null) {
			try {
				Gdx.app.postRunnable(new DetailStartRunnable(this));
				VoVideoDetailDataModels models = null;
				if (model.getVtype().equals("1")) {
					models = this.page.dataStore.getVideoDetail(model.getVid());
				} else {
					models = this.page.dataStore
							.getTudanDetail(model.getVid());
				}
				if (models != null) {
					Gdx.app.postRunnable(new DetailResultRunnable(this,models));
				}else{
					Gdx.app.postRunnable(new DetailEmptyRunnable(this));
				}
			} catch (DataException e) {
				e.printStackTrace();
				Gdx.app.postRunnable(new DetailErrorRunnable(this,e));
			}
		}
	}
}
