/*
 * Receives the recommendation response and hands non-empty data with status 200 to
 * RecommendUpdater on the render thread. Every success callback, usable or not, clears
 * RefreshHandler's queue and so ends the 30-second polling. onError leaves the queued message in
 * place, so another request follows.
 */
package com.prirofen.tuzi3.page.index;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.Tuzi3CommonRecommendModel;

class RecommendDataCallback implements TypedCallback<Tuzi3CommonRecommendModel> {
	final IndexPage2 page;

	RecommendDataCallback(IndexPage2 page) {
		this.page = page;
	}

	@Override
	public void onSuccess(Object tag, Tuzi3CommonRecommendModel data) {
		if (data.getStatus() == 200 && data.getData() != null
				&& data.getData().size() != 0) {
			if (page.refreshHandler != null) {
				Logger.d("Handler", "幻灯片拉数据完成");
				page.refreshHandler.removeCallbacksAndMessages(null);
			}
			Gdx.app.postRunnable(new RecommendUpdater(this, data));
		} else {
			if (page.refreshHandler != null) {
				Logger.d("Handler", "幻灯片拉数据完成");
				page.refreshHandler.removeCallbacksAndMessages(null);
			}
		}
	}

	@Override
	public void onError(DataException e) {
	}
}
