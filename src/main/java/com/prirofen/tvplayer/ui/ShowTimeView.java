/*
 * Text view showing PlayerUtils.getTime, refreshed every second by TimeHandler once showTime is
 * called. dismissTime stops the refresh, and a callback set with setLoopCallback runs on each
 * tick.
 */
package com.prirofen.tvplayer.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.prirofen.tvplayer.common.PlayerUtils;

public class ShowTimeView extends TuziPlayerTextView{
	private Handler mHandler;
	/**
	 * Optional callback run by TimeHandler before each time update; null means none.
	 */
	Runnable mRunnable;

	public ShowTimeView(Context context) {
		super(context);
		mHandler=new TimeHandler(this);
		setText(PlayerUtils.getTime());
	}
	
	public void dismissTime() {
		mHandler.removeMessages(1);
	}

	public void setLoopCallback(Runnable run) {
		this.mRunnable=run;
		
	}
	
	public void showTime(){
		Message msg=new Message();
		msg.what=1;
		// Clearing a queued tick first keeps repeated showTime calls from starting a second
		// one-second loop.
		mHandler.removeMessages(1);
		mHandler.sendMessage(msg);
	}
}
