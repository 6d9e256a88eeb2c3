/*
 * Callbacks for a PopupView; onHidden gets the hide result, which is null after a plain hide.
 */
package com.prirofen.lib.gdx;

public interface PopupListener {

	public void onShown(PopupView popup);

	public void onHidden(PopupView popup, Object result);

}
