/*
 * Delivers a stage-photo fetch failure to the load thread's callback on the render thread with a
 * null tag. A null callback makes it do nothing.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class StagePhotoErrorRunnable implements Runnable {
    final StagePhotoLoadThread thread;
    private final DataException error;

    StagePhotoErrorRunnable(StagePhotoLoadThread thread, DataException error) {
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
