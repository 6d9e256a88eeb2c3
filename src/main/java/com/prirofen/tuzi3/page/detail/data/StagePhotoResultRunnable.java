/*
 * Hands the fetched photo list, which may be null, to the load thread's callback as a success with
 * a null tag, on the render thread.
 */
package com.prirofen.tuzi3.page.detail.data;

import java.util.List;

class StagePhotoResultRunnable implements Runnable {
    final StagePhotoLoadThread thread;
    private final List photos;

    StagePhotoResultRunnable(StagePhotoLoadThread thread, List list) {
        this.thread = thread;
        this.photos = list;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onSuccess(null, photos);
        }
    }
}
