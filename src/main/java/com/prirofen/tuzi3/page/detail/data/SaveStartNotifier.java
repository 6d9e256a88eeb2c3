/*
 * Calls onStart with a null tag on SaveDetailTask's callback when run, if that callback is not
 * null.
 */
package com.prirofen.tuzi3.page.detail.data;

class SaveStartNotifier implements Runnable {
    final SaveDetailTask owner;

    SaveStartNotifier(SaveDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onStart(null);
        }
    }
}
