package com.prirofen.tvplayer.base.common;

/**
 * An object with a life cycle that reports its own errors.
 */
public interface IManageObject {

	public void HandleError(AppExcption excption);

	public void destory();
}
