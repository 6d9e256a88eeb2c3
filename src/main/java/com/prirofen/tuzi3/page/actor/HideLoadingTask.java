package com.prirofen.tuzi3.page.actor;

class HideLoadingTask implements Runnable {
	
	final PostRunnable owner;

	HideLoadingTask(PostRunnable postRunnable) {
		owner = postRunnable;
	}

	/**
	 * Runs on the render thread. freeTextures() follows the menuPanel call.
	 */
	public void run() {
		owner.owner.menuPanel.a_(false);
		owner.owner.freeTextures();
	}
}
