package com.prirofen.tuzi3.page.actor;

class HideLoadingTask implements Runnable {
	
	final PostRunnable owner;

	HideLoadingTask(PostRunnable postRunnable) {
		owner = postRunnable;
	}

	/**
	 * Runs on the render thread. initDetailView() follows hiding the loading view.
	 */
	public void run() {
		owner.owner.loadingView.a_(false);
		owner.owner.initDetailView();
	}
}
