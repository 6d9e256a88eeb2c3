package com.prirofen.tvplayer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirofen.lib.log.Logger;

public class RemoteCommandHandler$CommandcastReceiver extends BroadcastReceiver {

	public RemoteCommandHandler$CommandcastReceiver(RemoteCommandHandler mRemoteCommandHandler) {
		remoteCommandHandler = mRemoteCommandHandler;
	}

	private synchronized void manageOnReceive(Context context,Intent intent) {
		try{
			String command = null;
			String param = null;
			Bundle b = intent.getExtras();
			command = b.getString("command");
			param = b.getString("param");
			Logger.debug("playFlow", "收到远程播放指令：command is " + command + " param is " + param);
			if (command != null) {
				remoteCommandHandler.doCommand(command, param);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	final RemoteCommandHandler remoteCommandHandler;

	@Override
	public void onReceive(Context context, Intent intent) {
		manageOnReceive(context, intent);			
	}

}
