/*
 * Runnable chained after a popup's hide action: it removes the popup from its page, then passes
 * the stored result to the listener.
 */
package com.prirofen.lib.gdx;

class HideTask implements Runnable {
	private final PopupView popup;
	private final Object result;

	HideTask(PopupView popup, Object result) {
		this.popup = popup;
		this.result = result;
	}

	@Override
	public void run() {
		popup.getPage().dismissDialog(popup);
		if (popup.listener != null)
			popup.listener.onHidden(popup, result);
	}

}
