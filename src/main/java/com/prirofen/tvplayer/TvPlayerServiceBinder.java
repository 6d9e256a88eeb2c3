/*
 * Serves as the remote interface for the player and routes each call to one of three places.
 * Remote commands are rebroadcast unchanged for in-app receivers. Status queries are read from the
 * RemoteFeedBackImpl singleton, which is fetched again whenever the field is null. Play requests
 * pass a JSON string to TvPlayerAPI in one of two formats. No call reports a play or parse failure
 * back to the caller.
 */
package com.prirofen.tvplayer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.prirofen.tvplayer.common.IRemoteFeedBack;
import com.prirofen.tvplayer.common.RemoteFeedBackImpl;

import java.util.HashMap;

import org.json.JSONException;

public class TvPlayerServiceBinder extends TuziPlayer.Stub {

	private final static String TAG = "add";
	private Context m_Context;
	private HashMap<String, String> movieInfo;
	private IRemoteFeedBack mRemoteFeedBack;

	public TvPlayerServiceBinder(Context context) {

		// Kept for two uses: sending the command broadcast and starting the player from JSON.
		this.m_Context = context;
		movieInfo = new HashMap<String, String>();
		mRemoteFeedBack = RemoteFeedBackImpl.getInstance();
	}

	/**
	 * Does not interpret the command, so any command or param, including null, goes out as a
	 * broadcast.
	 */
	private void handleCommand(String command, String param) {
		sendBroadCast(command, param);
	}

	/**
	 * Parse errors and any other exception are printed and swallowed, so malformed JSON from the
	 * remote side starts nothing and the caller sees no error.
	 */
	private void parseJsonAndStartPlayer(String json) {
		try {
			TvPlayerAPI.startPlayerBasicWithJsonForRemote(m_Context, json);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same swallowing as the original path, but the JSON is read in the version-2 format;
	 * playVideo routes here.
	 */
	private void parseJsonVersion2AndStartPlayer(String json) {
		try {
			TvPlayerAPI.startPlayerBasicWithJsonForRemoteWithVersion2(m_Context, json);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The extras are set as given, and only receivers registered for this action see the command.
	 */
	private void sendBroadCast(String command, String param) {
		Intent intent = new Intent();
		intent.setAction("com.prirofen.tuziplayer.broadcast.video");
		intent.putExtra("command", command);
		intent.putExtra("param", param);
		m_Context.sendBroadcast(intent);
	}

	@Override
	public void executeCommand(String command, String param) {
		Log.i(TAG, "enter executeCommand() command is:" + command + " param is:" + param);
		if (mRemoteFeedBack == null) {
			mRemoteFeedBack = RemoteFeedBackImpl.getInstance();
		}
		handleCommand(command, param);
	}

	@Override
	public String getCurrentState() {
		Log.i(TAG, "enter getCurrentState()");
		if (mRemoteFeedBack == null) {
			mRemoteFeedBack = RemoteFeedBackImpl.getInstance();
		}
		// The state string is whatever the feedback singleton currently holds; nothing here
		// validates it.
		return mRemoteFeedBack.getPlayerState();
	}

	@Override
	public String getDuration() {
		Log.i(TAG, "enter getDuration()");
		if (mRemoteFeedBack == null) {
			mRemoteFeedBack = RemoteFeedBackImpl.getInstance();
		}
		return mRemoteFeedBack.getTotalDuration();
	}

	@Override
	public String getRealUrl() {
		if (mRemoteFeedBack == null) {
			mRemoteFeedBack = RemoteFeedBackImpl.getInstance();
		}
		// Despite the method name, this returns the feedback's real JSON string.
		return mRemoteFeedBack.getRealJson();
	}

	@Override
	public boolean isPlaying() {
		Log.i(TAG, "enter isPlaying()");
		if (mRemoteFeedBack == null) {
			mRemoteFeedBack = RemoteFeedBackImpl.getInstance();
		}
		return mRemoteFeedBack.getVideoPlaying();
	}

	@Override
	public void playVideo(String json) {
		Log.i(TAG, "enter startPlay()");
		Log.i(TAG, "json is:" + json);
		parseJsonVersion2AndStartPlayer(json);

	}

	@Override
	public void startPlay(String json) {
		Log.i(TAG, "enter startPlay()");
		Log.i(TAG, "json is:" + json);
		parseJsonAndStartPlayer(json);

	}

}
