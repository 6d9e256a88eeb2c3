package com.prirofen.tvplayer.base.common;

import android.content.Context;

import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver;
import com.prirofen.tvplayer.common.IPlayerProxy;
import com.prirofen.tvplayer.common.UserConfig;

/**
 * What the player screen hands to its parts: the Android context, its state, the play manager,
 * the media being played, the player proxy, the url resolver and the user config.
 */
public interface AppContext {

	public Context getAndroidContext();

	public APPState getAppState();

	public IPlayManager getPlayManager();

	public Media getPlayMedia();

	public IPlayerProxy getPlayerProxy();

	public UrlResolver getResolver();

	public UserConfig getUserConfig();
}
