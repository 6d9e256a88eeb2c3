/*
 * Receives the new index and value after ValueSelectorActor cycles.
 */
package com.prirofen.tuzi3.page.settings.player;

/**
 * 选择监听
 *
 */
public interface ValueSelectListener {
	void onValueSelected(int position, String value);
}
