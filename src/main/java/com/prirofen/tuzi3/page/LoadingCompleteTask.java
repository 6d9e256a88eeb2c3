/*
 * Runnable that calls dumpTextures on its LoadingPage, the same call that LoadingFinishTask makes.
 */
package com.prirofen.tuzi3.page;

class LoadingCompleteTask
implements Runnable {
    final LoadingPage page;

    LoadingCompleteTask(LoadingPage loadingPage) {
        this.page = loadingPage;
    }

    @Override
    public void run() {
        this.page.dumpTextures();
    }
}
