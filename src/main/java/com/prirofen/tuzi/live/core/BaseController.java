/*
 * A base for controllers that keeps the LiveContext host given at construction and returns it
 * through getLiveContext.
 */
package com.prirofen.tuzi.live.core;

public abstract class BaseController {
	protected LiveContext context;

	public BaseController(LiveContext context) {
		super();
		this.context = context;
	}

	public LiveContext getLiveContext() {
		return context;
	}
}
