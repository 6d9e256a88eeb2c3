/*
 * Handles the owner's channel-list result: a failure marks the owner's data invalid, and a
 * success, unless loading is blocked, sets hasLeft and lets the owner decide whether initial data
 * can be shown.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoVideoChannelModels;

class ChannelModelsCallback implements TypedCallback<VoVideoChannelModels> {
	final CategoryPage3 owner;

	ChannelModelsCallback(CategoryPage3 page) {
		owner = page;
	}

	@Override
	public void onError(DataException exception) {
		Logger.error(CategoryPage3.TAG, "左侧数据获取失败");
		owner.isDataInvalid = true;
	}

	@Override
	public void onSuccess(Object uniqueId, VoVideoChannelModels obj) {
		if (!owner.isLoadingBlocked()) {
			Logger.debug(CategoryPage3.TAG, "左侧数据获得");
			owner.hasLeft = true;
			owner.showInitDataIfNeed();
		}
	}
}
