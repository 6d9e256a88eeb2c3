/*
 * Sends each message delivered on the given Looper to the handleMessage method of its ChannelView2
 * owner, and logs the message's what code first.
 */
package com.prirofen.tuzi.live.libgdx.channelview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirofen.lib.log.Logger;

class MessageHandler extends Handler {

	final ChannelView2 owner;

	public MessageHandler(ChannelView2 owner, Looper lopper) {
		super(lopper);
		this.owner = owner;
	}

	@Override
	public void dispatchMessage(Message msg) {
		Logger.log("live.log", "Live ChannelView  dispatchMessage......:" + msg.what);
		owner.handleMessage(msg);
		super.dispatchMessage(msg);
	}

}
