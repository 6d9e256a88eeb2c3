/*
 * Runnable queued at the end of the splash text sequence; it reaches the LoadingPage through the
 * LoadingAnimationTask that created it and calls dumpTextures.
 */
package com.prirofen.tuzi3.page;

class LoadingFinishTask
implements Runnable {
    final LoadingAnimationTask loadTask;

    LoadingFinishTask(LoadingAnimationTask loadingAnimationTask) {
        this.loadTask = loadingAnimationTask;
    }

    @Override
    public void run() {
        this.loadTask.page.dumpTextures();
    }
}
