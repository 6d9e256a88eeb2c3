package com.prirofen.tuzi3.page.actor;

/**
 * A selection ends in exactly one of two outcomes: onLoaded or onFailed.
 */
public abstract interface MenuSelectionListener {

	public abstract void onLoaded();

	public abstract void onFailed();
}
