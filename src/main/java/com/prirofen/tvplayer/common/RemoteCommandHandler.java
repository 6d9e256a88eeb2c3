/*
 * Turns broadcast remote-control commands into PlayManager calls. startRemoteCommandListener
 * registers a CommandcastReceiver for the video broadcast action. Each intent's command and param
 * extras go to doCommand, which maps the command string to a PlayManager method. The receiver is
 * held in a static field, so only one is registered at a time across all handlers, and
 * endRemoteCommandListener unregisters it.
 */
package com.prirofen.tvplayer.common;

import android.content.IntentFilter;

import com.prirofen.lib.log.Logger;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RemoteCommandHandler {
	PlayManager mPlayManager;
	/**
	 * Shared by every handler instance; a later start replaces the receiver an earlier handler
	 * registered.
	 */
	private static CommandcastReceiver mCommandcastReceiver;

	public RemoteCommandHandler(PlayManager manager) {
		mPlayManager = manager;
	}

	/**
	 * 执行远程指令
	 */
	public void doCommand(String command, String param) {
		// Commands are ignored, with a warning, unless the current video was started remotely.
		if (!mPlayManager.isPlayingRemoteMedia()) {
			Logger.warn("playFlow", "当前播放的视频不是由远程播放的，不能控制 ");
			return;
		}
		// Matching is exact and case-sensitive; an unknown command falls through every branch and
		// does nothing.
		if (command.equals("setvolume")) {
			mPlayManager.remote_changeVolume(param);
		} else if (command.equals("seek")) {
			// A non-numeric param throws NumberFormatException; when the call comes from the
			// receiver, manageOnReceive catches and prints it.
			int progress = Integer.parseInt(param);
			mPlayManager.remote_seek(progress);
		} else if (command.equals("new_video")) {
			// This command is only logged and does not change playback.
			Logger.info("playFlow", "重新播放视频：param is " + param);
		} else if (command.equals("stop")) {
			mPlayManager.remote_finish();
		} else if (command.equals("play")) {
			mPlayManager.remote_resume();
		} else if (command.equals("pause")) {
			mPlayManager.remote_pause();
		} else if (command.equals("movefast")) {
			mPlayManager.remote_seek_foward();
		} else if (command.equals("backfast")) {
			mPlayManager.remote_seek_rewind();
		} else if (command.equals("next_video")) {
			mPlayManager.remote_nextVideo();
		} else if (command.equals("prev_video")) {
			mPlayManager.remote_prevVideo();
		} else if (command.equals("normal")) {
			mPlayManager
					.remote_scale_surface(4);
		} else if (command.equals("normal_noscaleup")) {
			mPlayManager
					.remote_scale_surface(2);
		} else if (command.equals("ratio16_9")) {
			mPlayManager
					.remote_scale_surface(0);
		} else if (command.equals("ratio4_3")) {
			mPlayManager.remote_scale_surface(1);
		} else if (command.equals("fullstretch")) {
			mPlayManager
					.remote_scale_surface(3);
		} else if (command.equals("volume_up")) {
			mPlayManager.remote_VolumeUp();
		} else if (command.equals("volume_down")) {
			mPlayManager.remote_VolumeDown();
		} else if (command.equals("finish")) {
			mPlayManager.finishApp(true);
		} else if (command.equals("source")) {
			mPlayManager.remote_source(param);
		} else if (command.equals("definition")) {
			mPlayManager.remote_definition(param);
		} else if (command.equals("barrage")) {
			mPlayManager.remote_barrage(param);
		}
	}

	/** 关闭广播的相应 */
	public void endRemoteCommandListener() {
		// Unregisters through this handler's PlayManager context and clears the shared field, so
		// the next start registers a fresh receiver.
		if (mCommandcastReceiver != null) {
			mPlayManager.getAppContext().getAndroidContext()
					.unregisterReceiver(mCommandcastReceiver);
			mCommandcastReceiver = null;
		}
	}

	/** 开始远程指令广播的响应 */
	public void startRemoteCommandListener() {
		// Ending first makes the null check below pass, so any earlier receiver is unregistered
		// before a new one replaces it.
		endRemoteCommandListener();
		if (mCommandcastReceiver == null) {
			mCommandcastReceiver = new CommandcastReceiver(
					this);
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.prirofen.tuziplayer.broadcast.video");
			mPlayManager.getAppContext().getAndroidContext()
					.registerReceiver(mCommandcastReceiver, filter);
		}
	}

	public static class CommandcastReceiver extends BroadcastReceiver {

		public CommandcastReceiver(RemoteCommandHandler mRemoteCommandHandler) {
			remoteCommandHandler = mRemoteCommandHandler;
		}

		/**
		 * Synchronized on the receiver, so broadcasts are handled one at a time; a null command is
		 * skipped, and missing extras or any exception from doCommand are printed, not thrown.
		 */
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
}
