/*
 * Posts a HideLoadingTask for the same ActorDetailPage through Gdx.app.postRunnable, so that task
 * runs on the render thread.
 */
package com.prirofen.tuzi3.page.actor;

class PostRunnable implements Runnable {
	
	final ActorDetailPage owner;

	PostRunnable(ActorDetailPage actorDetailPage) {
		owner = actorDetailPage;
	}

	public void run() {
		com.badlogic.gdx.Gdx.app.postRunnable(new HideLoadingTask(this));
	}
}
