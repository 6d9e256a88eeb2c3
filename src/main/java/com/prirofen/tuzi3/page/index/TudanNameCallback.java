/*
 * Receives the user avatar URL for the tudan section, stores it, and posts the avatar update to
 * the render thread; errors are ignored.
 */
package com.prirofen.tuzi3.page.index;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;

class TudanNameCallback implements TypedCallback<String> {

	final TudanSection section;	

	TudanNameCallback(TudanSection section) {
		this.section = section;
	}

	@Override
	public void onError(DataException e) {
	}

	@Override
	public void onSuccess(Object arg1, String result) {
		section.userAvatarUrl = result;
		if (section.refreshHandler != null 
				&& section.tudanConfigs != null 
				&& !TextUtils.isEmpty(section.userAvatarUrl)) {
			section.refreshHandler.removeCallbacksAndMessages(null);
		}
		// A null result posts nothing, while an empty string is still posted, which makes the card
		// show its default avatar.
		if (result != null) {
			Gdx.app.postRunnable(new ApplyNameTask(this));
		}
	}

}
