/*
 * Hands a page-load DataException from LoadPageThread to its callback on the render thread; the
 * tag is always null, so the callback relies on the page's currentPage instead.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class LoadErrorRunnable implements Runnable {
    private final DataException error;
    final LoadPageThread thread;

    LoadErrorRunnable(LoadPageThread thread, DataException dataException) {
        this.thread = thread;
        this.error = dataException;
    }

    @Override
    public void run() {
        if (this.thread.callback != null) {
            this.thread.callback.onError(null, this.error);
        }
    }
}
