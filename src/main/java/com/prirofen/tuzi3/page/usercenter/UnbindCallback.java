/*
 * Receives the result of an unbind request and posts it to the render thread. Errors go to
 * UnbindFailedRunnable and results go to UnbindResultRunnable; both report to the dialog's
 * listener and hide the dialog. Unlike BindResultCallback, it posts without checking whether
 * anything has been released.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.Gdx;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;

class UnbindCallback implements TypedCallback<Boolean> {
	final UnbindPhoneDialog dialog;

	UnbindCallback(UnbindPhoneDialog unbindphonedialog) {
		dialog = unbindphonedialog;
	}

	@Override
	public void onError(DataException error) {
		Gdx.app.postRunnable(new UnbindFailedRunnable(this));
	}

	@Override
	public void onSuccess(Object tag, Boolean success) {
		Gdx.app.postRunnable(new UnbindResultRunnable(this, success));
	}
}
