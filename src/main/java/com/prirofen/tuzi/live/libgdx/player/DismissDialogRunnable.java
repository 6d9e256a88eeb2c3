/*
 * Dismisses the owner's dialog when run, doing nothing if the dialog is null or already hidden.
 */
package com.prirofen.tuzi.live.libgdx.player;

class DismissDialogRunnable implements Runnable {
	final LivePlayerController owner;

	DismissDialogRunnable(LivePlayerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if ((this.owner.dialog != null)
				&& (this.owner.dialog.isShowing())) {
			this.owner.dialog.dismiss();
		}
	}
}
