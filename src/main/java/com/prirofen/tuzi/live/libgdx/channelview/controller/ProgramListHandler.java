/*
 * Passes every message on its looper to ProgramListController.handleMessage, then runs the
 * standard Handler dispatch, so that controller code runs on the looper's thread.
 */
package com.prirofen.tuzi.live.libgdx.channelview.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ProgramListHandler extends Handler{
	
	final ProgramListController controller;
	
	public ProgramListHandler(ProgramListController controller,Looper looper) {
		super(looper);
		this.controller = controller;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		controller.handleMessage(msg);
		super.dispatchMessage(msg);
	}
}
