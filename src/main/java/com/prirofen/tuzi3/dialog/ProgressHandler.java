/*
 * Moves InstallHelperView's indicator: each message's obj is an Integer pixel offset set as its
 * left margin, then the indicator is shown and re-laid-out.
 */
package com.prirofen.tuzi3.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {

	final InstallHelperView owner;
	ProgressHandler(InstallHelperView owner){
		this.owner=owner;
	}
	
	@Override
	public void handleMessage(Message msg){
		owner.indicatorParams.leftMargin=(Integer)msg.obj;
		owner.indicatorImage.setVisibility(View.VISIBLE);
		owner.indicatorImage.setLayoutParams(owner.indicatorParams);
	}
}
