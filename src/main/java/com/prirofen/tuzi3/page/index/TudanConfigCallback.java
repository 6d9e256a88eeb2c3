/*
 * Receives the tudan config list from the API client, stores it on the section, and hands the card
 * updates to the render thread. Errors are ignored, so the periodic reload keeps retrying.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.IndexTudanConfig;

import java.util.ArrayList;

class TudanConfigCallback implements TypedCallback<ArrayList<IndexTudanConfig>> {

	final TudanSection section;

	TudanConfigCallback(TudanSection section) {
		this.section = section;
	}

	@Override
	public void onError(DataException e) {
	}

	@Override
	public void onSuccess(Object arg1, ArrayList<IndexTudanConfig> result) {
		section.tudanConfigs = result;
		// The avatar callback tests the same condition, so whichever response arrives second stops
		// the reload.
		if (section.refreshHandler != null 
				&& section.tudanConfigs != null 
				&& !TextUtils.isEmpty(section.userAvatarUrl)) {
			// both requests have returned data, stop the periodic reload
			section.refreshHandler.removeCallbacksAndMessages(null);
		}
		if (result != null) {
			Gdx.app.postRunnable(new ApplyConfigTask(this));
		}
	}
}
