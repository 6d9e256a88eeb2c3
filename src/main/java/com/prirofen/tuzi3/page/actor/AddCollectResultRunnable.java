/*
 * AddCollectThread posts this after saveFavorite returns; on the application thread it hands the
 * ResultStatus to the callback, if any, with null data.
 */
package com.prirofen.tuzi3.page.actor;

import com.prirofen.tuzi3.model.ResultStatus;

class AddCollectResultRunnable implements Runnable {
    final AddCollectThread thread;
    private final ResultStatus status;

    AddCollectResultRunnable(AddCollectThread thread, ResultStatus status) {
        this.thread = thread;
        this.status = status;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onSuccess(null, status);
        }
    }
}
