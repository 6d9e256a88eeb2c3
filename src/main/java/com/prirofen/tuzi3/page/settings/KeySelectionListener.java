/*
 * Receives each keyboard press as its key text, or "next", with the target field id.
 */
package com.prirofen.tuzi3.page.settings;

public interface KeySelectionListener {
	public void onKeySelected(int targetId, String key);
}
