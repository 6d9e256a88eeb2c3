package com.prirofen.tvplayer.base.common;

import android.view.KeyEvent;
import android.view.View;

import com.prirofen.tvplayer.base.barrage.IBarrageProxy;
import com.prirofen.tvplayer.base.model.Fenji;
import com.prirofen.tvplayer.base.model.Media;
import com.prirofen.tvplayer.base.playcontrol.BackGroudTask;
import com.prirofen.tvplayer.base.playcontrol.UrlResolver;
import com.prirofen.tvplayer.common.IPlayerProxy;
import com.prirofen.tvplayer.v320.PlayManagerVersion2;

import java.util.ArrayList;

/**
 * The play manager of the player screen: it holds the view container, plays media, takes the
 * keys and observes the player proxy.
 */
public interface IPlayManager extends IPlayerObserver {

	public View getContainer();

	public void playMedia(Media media, int playUrlIndex);

	public boolean isTuDan();

	public void startResovleUrlAndPlay(Media media);

	public void reLayoutSurfaceView();

	public boolean playMediaWithQxdType(int type);

	public boolean playMediaWithQxdType(int type, int playUrlIndex);

	public void updatePlayTime();

	public IBarrageProxy getBarrageProxy();

	public IPlayerProxy getPlayerProxy();

	public PlayManagerVersion2 getUrlPlayBackManager();

	public void play_seek_forward();

	public void play_seek_rewind();

	public boolean dispatchKeyEvent(KeyEvent event);

	public void finishApp(boolean ajustBofangTime);

	public void forcePlayIfNeed();

	public void resumePlayIfNeed();

	public void pausePlayIfNeed();

	public void resetPlayerProxy(IPlayerProxy playerProxy);

	public UrlResolver getResolver();

	public BackGroudTask getBackGroudTask();

	public void playCurrentMedia();

	public void playFenji(Fenji fenji);

	public boolean isZB();

	public void resetPlayerIfNeed();

	public void setVideoHeader(ArrayList<String> headerNames, ArrayList<String> headerValues);

	public void seekTo(int newProgress);

	public void setHomeClick();

	public void destory();
}
