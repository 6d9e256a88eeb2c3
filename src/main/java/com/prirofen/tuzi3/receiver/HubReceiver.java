/*
 * Receives the broadcasts BroadcastHub registers and calls each listener in the hub's list in
 * insertion order, passing the intent's action and the intent itself. An empty list does nothing.
 */
package com.prirofen.tuzi3.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HubReceiver extends BroadcastReceiver {
	
	final BroadcastHub hub;

	HubReceiver(BroadcastHub owner) {
		super();
		this.hub = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 处理接收到的广播消息
		if(hub.listeners!=null && hub.listeners.size()>0){
			for(int i= 0;i<hub.listeners.size();i++){
				
				hub.listeners.get(i).onBroadcast(intent.getAction(),intent);
			}
		}else{
			return;
		}
	}
	
}
