package com.prirofen.tvplayer.base.common;

public interface IPlayerObserver {

	public void onUpdateStatus(IPlayerObservable observable, int status);
}
