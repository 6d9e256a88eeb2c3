/*
 * Delivers the boolean outcome of DeleteMediaThread's delete call to its callback on the render
 * thread, with the boxed item position as the tag that DeleteMediaCallback casts back to Integer.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DeleteResultRunnable2 implements Runnable {
    private final boolean isSuccess;
    final DeleteMediaThread thread;

    DeleteResultRunnable2(DeleteMediaThread thread, boolean z) {
        this.thread = thread;
        this.isSuccess = z;
    }

    @Override
    public void run() {
        if (this.thread.callback != null) {
            this.thread.callback.onSuccess(Integer.valueOf(this.thread.position), Boolean.valueOf(this.isSuccess));
        }
    }
}
