/*
 * Receives the result of a phone-binding request and passes it to the libGDX render thread as a
 * runnable. Nothing is posted once the page is released. A status goes to BindResultRunnable and
 * an error goes to BindSubmitFailedRunnable.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.ResultStatus;

class BindResultCallback implements TypedCallback<ResultStatus> {
	final PhonePage page;

	BindResultCallback(PhonePage page) {
		this.page = page;
	}

	@Override
	public void onSuccess(Object tag, ResultStatus status) {
		if (!page.isReleased()) {
			// A null status is dropped without a toast, so the submit key keeps its current state.
			if (status != null) {
				Gdx.app.postRunnable(new BindResultRunnable(this, status));
			}
		}
	}

	@Override
	public void onError(DataException error) {
		if (!page.isReleased()) {
			Gdx.app.postRunnable(new BindSubmitFailedRunnable(this));
		}
	}
}
