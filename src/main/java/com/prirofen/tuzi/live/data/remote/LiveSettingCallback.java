package com.prirofen.tuzi.live.data.remote;

import com.prirofen.tuzi.live.http.HttpCallback;
import com.prirofen.tuzi.live.model.LiveSettingModel;
import com.prirofen.tuzi.live.model.StatusModel;

/**
 * Parses the settings reply, keeps the server time in tuzilive.db (LiveCacheManager.getSyncedTime
 * counts from it) and hands the settings on.
 */
class LiveSettingCallback extends HttpCallback {

	final LiveRepository repository;
	private final ResultCallback<StatusModel<LiveSettingModel>> callback;
	private final Object tag;

	LiveSettingCallback(LiveRepository repository, ResultCallback<StatusModel<LiveSettingModel>> callback, Object tag) {
		this.repository = repository;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onSuccess(String result) {
		StatusModel<LiveSettingModel> model;
		try {
			model = repository.gson.fromJson(result, new SettingStatusTypeToken(this).getType());
		} catch (Exception e) {
			onError(e);
			return;
		}
		if (model != null && model.getStatus() == StatusModel.STATUS_200 && model.getData() != null) {
			repository.cacheManager.saveSettings(model.getData());
		}
		if (callback != null) {
			callback.onSuccess(tag, model);
		}
	}

	@Override
	public void onError(Exception e) {
		if (callback != null) {
			callback.onError(new ApiException(e));
		}
	}
}
