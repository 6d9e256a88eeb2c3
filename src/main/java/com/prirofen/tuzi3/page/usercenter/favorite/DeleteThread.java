/*
 * Removes one history entry off the render thread and reports start, result or error through
 * Gdx.app.postRunnable, so the callback runs on the render thread. With no dataStore, nothing is
 * posted and the callback is never called.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class DeleteThread extends Thread{
	final EditHistoryPage page;
	private MediaListModel model;
	/**
	 * Row position of the entry; the runnables pass it on as the callback's data.
	 */
	int index;
	LoadCallback<Boolean> callback;
	public DeleteThread(EditHistoryPage editHistoryPage, MediaListModel model,LoadCallback<Boolean> callback,int index) {
		this.page = editHistoryPage;
		this.model = model;
		this.callback=callback;
		this.index=index;
	}
	
	
	@Override
	public void run() {
		if(page.dataStore!=null){
			try {
				Gdx.app.postRunnable(new DeleteStartRunnable(this));

				boolean success=page.dataStore.removeHistory(model);
				Gdx.app.postRunnable(new DeleteResultRunnable(this,success));
			} catch (DataException e) {
				e.printStackTrace();
				Gdx.app.postRunnable(new DeleteErrorRunnable(this,e));
			}
		}
		
	}
}
