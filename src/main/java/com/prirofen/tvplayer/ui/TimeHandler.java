/*
 * Handler that drives ShowTimeView's clock. Each message with what 1 runs the view's loop
 * callback, sets the current time text and queues the same message for one second later. After one
 * showTime the tick therefore repeats until dismissTime removes pending messages.
 */
package com.prirofen.tvplayer.ui;

import android.os.Handler;
import android.os.Message;

import com.prirofen.tvplayer.common.PlayerUtils;

/**
* 更新时间View
*/
class TimeHandler extends Handler {
	final ShowTimeView showTimeView;
	 TimeHandler(ShowTimeView showTimeView) {
		 this.showTimeView = showTimeView;
	 }
	 
	 @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if(showTimeView.mRunnable!=null){
				showTimeView.mRunnable.run();
			}
			showTimeView.setText(PlayerUtils.getTime());
			// A fresh Message is needed because the one being handled is recycled by the Looper
			// after handleMessage returns.
			Message message=new Message();
			message.what=1;
			sendMessageDelayed(message, 1000);
			break;

		default:
			break;
		}
	}
}
