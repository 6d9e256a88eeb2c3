/*
 * Carries a DataException from DeleteMediaThread's worker thread to the render thread and reports
 * it to that thread's callback, tagged with the boxed list position of the item being deleted.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.data.DataException;

class DeleteErrorRunnable2 implements Runnable {
    private final DataException error;
    final DeleteMediaThread thread;

    DeleteErrorRunnable2(DeleteMediaThread thread, DataException dataException) {
        this.thread = thread;
        this.error = dataException;
    }

    @Override
    public void run() {
        // The callback field is read when the runnable runs, not when it was posted; with a null
        // callback the error is dropped.
        if (this.thread.callback != null) {
            this.thread.callback.onError(Integer.valueOf(this.thread.position), this.error);
        }
    }
}
