/*
 * Runs on the render thread and copies server entries into tiles by index, up to the number of
 * tiles. Ten entries fill all eight tiles, while three entries leave tiles 3-7 unchanged.
 */
package com.prirofen.tuzi3.page.index;

import com.prirofen.tuzi3.model.vo.Tuzi3CommonRecommendModel;

class RecommendUpdater implements Runnable {
	final RecommendDataCallback callback;
	private final Tuzi3CommonRecommendModel data;

	RecommendUpdater(RecommendDataCallback callback,
			Tuzi3CommonRecommendModel data) {
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		for (int i = 0; i < data.getData().size(); i++) {
			if (i < callback.page.recommendItems.size()) {
				callback.page.recommendItems
						.get(i)
						.setItem(data.getData()
								.get(i));
			}
		}
	}
}
