/*
 * Callback whose boolean result the detail panel returns when the up key finds no focus target.
 */
package com.prirofen.tuzi3.page.billboard;

public interface BackKeyListener {
	boolean onBackPressed();
}
