/*
 * Callback for ConfirmDialog: onResult receives true for okButton and false for cancelButton.
 */
package com.prirofen.tuzi3.widgets;

public interface ConfirmListener {
	void onResult(boolean selectold);
}
