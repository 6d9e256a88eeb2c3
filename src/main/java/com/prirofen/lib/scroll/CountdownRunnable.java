/*
 * Each run decrements the owner grid's pendingCount and calls resetPending once it reaches zero or
 * below.
 */
package com.prirofen.lib.scroll;

class CountdownRunnable implements Runnable {
    final GridView owner;
    CountdownRunnable(GridView grid) { owner = grid; }

    @Override
    public void run() {
        owner.pendingCount--;
        if (owner.pendingCount <= 0) {
            owner.resetPending();
        }
    }
}
