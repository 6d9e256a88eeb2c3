/*
 * Calls onStart with a null tag on LoadDetailTask's callback when run, and skips the call if that
 * callback is null.
 */
package com.prirofen.tuzi3.page.detail.data;

class LoadDetailStartNotifier implements Runnable {
    final LoadDetailTask owner;


    LoadDetailStartNotifier(LoadDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onStart(null);
        }
    }
}
