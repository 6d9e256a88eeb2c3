/*
 * ActorLoadCallback queues this through Gdx.app.postRunnable so that ActorPage.bindActor, which
 * rewrites labels and starts the avatar load, runs on the application thread.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.model.vo.ActorModel;

class ActorModelRunnable implements Runnable {
    final ActorLoadCallback callback;
    private final ActorModel model;

    ActorModelRunnable(ActorLoadCallback callback, ActorModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void run() {
        callback.page.bindActor(model);
    }
}
