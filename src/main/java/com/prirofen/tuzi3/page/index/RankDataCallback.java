/*
 * Receives ranking data for RankRefreshHandler, stores it on the carousel and posts
 * RankRefreshTask to the libGDX thread. On success it removes every pending handler message,
 * including the next scheduled reload. Errors are ignored, so that reload stays scheduled.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.RankIndexModel;

import java.util.ArrayList;
import java.util.HashMap;

class RankDataCallback implements TypedCallback<HashMap<String,ArrayList<RankIndexModel>>> {

	final RankRefreshHandler handler;

	RankDataCallback(RankRefreshHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onError(DataException e) {
	}

	@Override
	public void onSuccess(Object sign,
			HashMap<String, ArrayList<RankIndexModel>> response) {
		if(handler.carousel.refreshHandler!=null){
			Logger.d("Handler","幻灯片拉数据完成");
			handler.carousel.refreshHandler.removeCallbacksAndMessages(null);
		}
		handler.carousel.rankIndexMap = response;
		com.badlogic.gdx.Gdx.app
		.postRunnable(new RankRefreshTask(this));
	}

}
