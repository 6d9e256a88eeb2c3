/*
 * Tells the stage-photo callback on the render thread that the fetch began, which turns the
 * loading indicator on.
 */
package com.prirofen.tuzi3.page.detail.data;

class StagePhotoStartRunnable implements Runnable {
    final StagePhotoLoadThread thread;

    StagePhotoStartRunnable(StagePhotoLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null) {
            thread.callback.onStart(null);
        }
    }
}
