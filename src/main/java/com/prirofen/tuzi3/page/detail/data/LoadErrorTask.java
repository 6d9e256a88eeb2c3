/*
 * Runnable that DetailLoadThread posts to deliver a fetch failure to the thread's callback via
 * onError, with a null tag, when a callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class LoadErrorTask implements Runnable {

    final DetailLoadThread owner;
    private final DataException error;

    LoadErrorTask(DetailLoadThread loadThread, DataException dataException) {
        this.owner = loadThread;
        this.error = dataException;
    }

    public void run() {
        if (owner.callback != null) {
            owner.callback.onError(null, this.error);
        }
    }
}
