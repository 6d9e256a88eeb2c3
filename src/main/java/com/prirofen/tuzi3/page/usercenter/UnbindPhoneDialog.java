/*
 * Confirmation dialog for removing the bound phone number. Confirming starts an unbind request
 * through the dialog's own TuziApiClient. A DataException thrown by that call becomes an
 * UnbindErrorRunnable, and later results arrive through UnbindCallback. In every case the listener
 * given to setListener receives "success" or "fail", and the dialog then hides itself.
 */
package com.prirofen.tuzi3.page.usercenter;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TuziApiClient;
import com.prirofen.tuzi3.widgets.ConfirmListener2;
import com.prirofen.tuzi3.widgets.UnbindMobileDialog;

public class UnbindPhoneDialog  extends UnbindMobileDialog implements ConfirmListener2{

    /**
     * Optional listener; the result runnables skip reporting while it is null.
     */
    ResultListener listener;
    private TuziApiClient dataModel;
    
    public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	public UnbindPhoneDialog(BasePage2 parent) {
		super(parent);
		
		setHint("是否取消绑定手机号?取消请按返回");
		// Registers the dialog itself as its confirm listener.
		addFocusListener((ConfirmListener2) this);
		dataModel =new TuziApiClient();
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void onConfirm() {
		try {
			dataModel.unbindPhone(
					new UnbindCallback(this),"");
		} catch (DataException e) {
			Gdx.app.postRunnable(new UnbindErrorRunnable(this));
		}
	}
}
