/*
 * Callback fired when the selector's switch button is activated.
 */
package com.prirofen.tuzi3.page.detail.list;

public interface OnBackListener {
	void onBack();
}
