/*
 * Gson type token for StatusModel<LiveSettingModel> that also keeps the LiveSettingCallback it was
 * built with.
 */
package com.prirofen.tuzi.live.data.remote;

import com.google.gson.reflect.TypeToken;
import com.prirofen.tuzi.live.model.LiveSettingModel;
import com.prirofen.tuzi.live.model.StatusModel;

class SettingStatusTypeToken extends TypeToken<StatusModel<LiveSettingModel>> {

	final LiveSettingCallback settingApi;

	SettingStatusTypeToken(LiveSettingCallback settingApi) {
		this.settingApi = settingApi;
	}
}
