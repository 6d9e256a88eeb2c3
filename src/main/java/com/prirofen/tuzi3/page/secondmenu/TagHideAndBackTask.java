/*
 * Calls the dialog's superHide as the second step of the TagMenuDialog.hide action sequence, after
 * the grid slide-out has been started.
 */
package com.prirofen.tuzi3.page.secondmenu;

class TagHideAndBackTask implements Runnable {
	final TagMenuDialog owner;

	TagHideAndBackTask(TagMenuDialog dialog) {
		owner = dialog;
	}

	@Override
	public void run() {
		owner.superHide();
	}
}
