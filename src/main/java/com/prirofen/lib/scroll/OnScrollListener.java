/*
 * Callback that onScrolled hands an int position to.
 */
package com.prirofen.lib.scroll;

public interface OnScrollListener {
	public void onScrolled(int position);
}
