package com.prirofen.tvplayer.base.common;

public interface IPlayerObservable {

	public void setObserver(IPlayerObserver observer);

	public void notifyObserver();
}
