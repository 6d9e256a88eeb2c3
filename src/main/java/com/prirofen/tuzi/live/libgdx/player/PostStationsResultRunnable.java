/*
 * Runs on the UI thread when LoadStationsThread found a cached result, handing it to the thread's
 * callback with an empty data string; with a null callback nothing happens.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.StatusModel;

/**
 * Delivers the cached stations to the callback of {@link LoadStationsThread}.
 */
class PostStationsResultRunnable implements Runnable {
    final LoadStationsThread owner;

    private final StatusModel model;

    PostStationsResultRunnable(LoadStationsThread owner, StatusModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onSuccess("", model);
        }
    }
}
