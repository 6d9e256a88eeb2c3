/*
 * Receives the billboard page response and hands it to the render thread as LoadSuccessTask or
 * LoadFailTask, doing nothing once the page's resources are released.
 */
package com.prirofen.tuzi3.page.billboard;

import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.BillboardPageModel;

class BillboardPageLoadCallback implements TypedCallback<BillboardPageModel> {
	
	final BillboardPage2 page;
	
	BillboardPageLoadCallback(BillboardPage2 page) {
		this.page = page;
	}

	@Override
	public void onSuccess(final Object tag,final BillboardPageModel model) {
		if(page.getResources().isReleased()){
        	return;
        }
		if(model != null && model.getStatus() == 200){
        	// pageModel is set before the success task is posted, because applyLoadResult reads
        	// it. A null model or any status other than 200 counts as failure.
        	page.pageModel = model;
        	com.badlogic.gdx.Gdx.app.postRunnable(new LoadSuccessTask(this));
		}else{
			com.badlogic.gdx.Gdx.app.postRunnable(new LoadFailTask(this));
		}
	}

	@Override
	public void onError(final DataException e) {
		if(page.getResources().isReleased()){
			return;
		}
		com.badlogic.gdx.Gdx.app.postRunnable(new LoadFailTask(this));
	}
}
