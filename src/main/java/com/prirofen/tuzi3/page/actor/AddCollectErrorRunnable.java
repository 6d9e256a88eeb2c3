/*
 * AddCollectThread posts this when saveFavorite throws; on the application thread it gives the
 * DataException to the callback, with null data, and does nothing when no callback is set.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.data.DataException;

class AddCollectErrorRunnable implements Runnable {
    final AddCollectThread thread;
    private final DataException error;

    AddCollectErrorRunnable(AddCollectThread thread, DataException error) {
        this.thread = thread;
        this.error = error;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onError(null, error);
        }
    }
}
