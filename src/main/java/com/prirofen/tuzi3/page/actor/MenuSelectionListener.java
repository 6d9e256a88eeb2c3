package com.prirofen.tuzi3.page.actor;

/**
 * A selection ends in exactly one of two outcomes: onSelected or onCancelled.
 */
public abstract interface MenuSelectionListener {

	public abstract void onSelected();

	public abstract void onCancelled();
}
