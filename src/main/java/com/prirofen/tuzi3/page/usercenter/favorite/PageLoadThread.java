/*
 * Loads one page of a user's history on a background thread, 40 entries per request, and posts
 * start, result or error runnables to the render thread. The refresh flag is only carried through
 * to the callback, which compares it with page.focused. Without a dataStore, nothing runs and no
 * callback fires.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.model.vo.MediaListPageModel;
import com.prirofen.tuzi3.page.detail.data.LoadCallback;

class PageLoadThread extends Thread{
	final EditHistoryPage page;
	private String userId;
	private int pageNumber;
	LoadCallback<MediaListPageModel> callback;
	boolean refresh;
	public PageLoadThread(EditHistoryPage editHistoryPage,String userId, int pageNumber,boolean refresh,LoadCallback<MediaListPageModel> callback) {
		this.page = editHistoryPage;
		this.userId=userId;
		this.pageNumber = pageNumber;
		this.callback=callback;
		this.refresh=refresh;
	}
	
	
	@Override
	public void run() {
		if(this.page.dataStore!=null){
			try {
				Gdx.app.postRunnable(new PageStartRunnable(this));

				MediaListPageModel listModel = this.page.dataStore.getHistoryPage(userId, pageNumber,40);
				Gdx.app.postRunnable(new PageResultRunnable(this,listModel));
			} catch (DataException e) {
				e.printStackTrace();
				Gdx.app.postRunnable(new PageErrorRunnable(this,e));
			}
		}
	}
}
