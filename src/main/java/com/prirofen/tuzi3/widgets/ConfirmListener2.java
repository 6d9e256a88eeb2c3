/*
 * Callback UnbindMobileDialog calls when its mobile button is selected.
 */
package com.prirofen.tuzi3.widgets;

public interface ConfirmListener2 {
	public void onConfirm();
}
