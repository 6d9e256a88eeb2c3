/*
 * Tells the page-load callback on the render thread that loading has started, with a null tag.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class LoadStartRunnable implements Runnable {
    final LoadPageThread thread;

    LoadStartRunnable(LoadPageThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (this.thread.callback != null) {
            this.thread.callback.onStart(null);
        }
    }
}
