/*
 * Tells the delete callback on the render thread that a deletion has begun, passing the item
 * position as the tag; it is queued before the network call.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

class DeleteStartRunnable2 implements Runnable {
    final DeleteMediaThread thread;

    DeleteStartRunnable2(DeleteMediaThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (this.thread.callback != null) {
            this.thread.callback.onStart(Integer.valueOf(this.thread.position));
        }
    }
}
