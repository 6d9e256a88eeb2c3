/*
 * Records the result of loading the filter panel's tag data. An error marks the page's data
 * invalid, which blocks tryShowInitData. Success marks the tag data as loaded and tries the
 * initial show, which proceeds once the video data has also arrived.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;

class TudanTagCallback implements TypedCallback<VoTudanTagModels> {
	final CategoryVideoPage page;

	TudanTagCallback(CategoryVideoPage page) {
		this.page = page;
	}

	@Override
	public void onError(DataException error) {
		Logger.e(CategoryVideoPage.TAG, "左侧数据获取失败");
		page.dataInvalid = true;
	}

	@Override
	public void onSuccess(Object tag, VoTudanTagModels data) {
		Logger.i(CategoryVideoPage.TAG, "左侧数据获得");
		page.leftDataLoaded = true;
		page.tryShowInitData();
	}
}
