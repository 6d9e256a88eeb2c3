/*
 * Calls onStart with a null tag on the owning DetailLoadThread2's callback when run, if one is
 * set.
 */
package com.prirofen.tuzi3.page.detail.data;

class EmptyResultNotifier implements Runnable {
    final DetailLoadThread2 owner;

    EmptyResultNotifier(DetailLoadThread2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onStart(null);
        }
    }
}
