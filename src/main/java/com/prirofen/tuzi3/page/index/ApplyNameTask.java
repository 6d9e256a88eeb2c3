/*
 * Runs on the render thread to give the section's stored avatar URL to its user card.
 */
package com.prirofen.tuzi3.page.index;

class ApplyNameTask implements Runnable {

	final TudanNameCallback callback;

	ApplyNameTask(TudanNameCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.section.userCard.setAvatarUrl(callback.section.userAvatarUrl);
	}

}
