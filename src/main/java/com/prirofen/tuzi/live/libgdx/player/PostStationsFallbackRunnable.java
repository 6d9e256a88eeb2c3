/*
 * Runs on the UI thread after LoadStationsThread fetched favourites from the repository, passing
 * that result to the thread's callback with empty data; it is skipped when the callback is null.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.StatusModel;

/**
 * Delivers the fetched stations to the callback of {@link LoadStationsThread}.
 */
class PostStationsFallbackRunnable implements Runnable {
    final LoadStationsThread owner;

    private final StatusModel model;

    PostStationsFallbackRunnable(LoadStationsThread owner, StatusModel model) {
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
