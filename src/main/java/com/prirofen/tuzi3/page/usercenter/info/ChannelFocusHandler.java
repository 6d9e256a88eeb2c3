/*
 * A main-looper Handler that receives ChannelListGroup's delayed messages. Every message it
 * dispatches, whatever its code, posts a ChannelFocusRunnable to libGDX.
 */
package com.prirofen.tuzi3.page.usercenter.info;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.badlogic.gdx.Gdx;

class ChannelFocusHandler extends Handler {

	final ChannelListGroup channelList;

	public ChannelFocusHandler(ChannelListGroup channelList,Looper looper){
		super(looper);
		this.channelList=channelList;
	}

	@Override
	public void dispatchMessage(Message msg) {
		// 在渲染线程中应用选中的频道
		Gdx.app.postRunnable(new ChannelFocusRunnable(this));
		super.dispatchMessage(msg);
	}
}
