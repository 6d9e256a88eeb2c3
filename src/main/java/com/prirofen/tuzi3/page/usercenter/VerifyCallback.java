package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.ResultStatus;

/**
 * Posts both outcomes to the render thread. The loadingDialog passed in is the popup that the
 * result runnables hide.
 */
class VerifyCallback implements TypedCallback<ResultStatus> {
	final PhonePage page;
	private final PopupView loadingDialog;

	VerifyCallback(PhonePage page, PopupView loadingdialog) {
		this.page = page;
		this.loadingDialog = loadingdialog;
	}

	@Override
	public void onError(DataException error) {
		Gdx.app.postRunnable(new VerifyErrorRunnable(this, loadingDialog));
	}

	@Override
	public void onSuccess(Object tag, ResultStatus status) {
		Gdx.app.postRunnable(new VerifyResultRunnable(this, status, loadingDialog));
	}
}
