/*
 * Runnable holding a StatusModel that, when run, passes it to the owning StationFetchThread's
 * callback with an empty data string; nothing happens if the callback is null.
 */
package com.prirofen.tuzi.live.libgdx.player;

import com.prirofen.tuzi.live.model.StatusModel;

/**
 * Hands a status result to the owner's callback.
 */
class NotifyStatusTaskOne implements Runnable {
    final StationFetchThread owner;

    private final StatusModel model;

    NotifyStatusTaskOne(StationFetchThread owner, StatusModel model) {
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
