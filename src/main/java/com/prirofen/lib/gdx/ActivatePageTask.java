/*
 * Runnable that marks the top page in the given activity's page host active.
 */
package com.prirofen.lib.gdx;

class ActivatePageTask implements Runnable {
    final PageActivity activity;

    ActivatePageTask(PageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pageHost.getTopPage().markActive();
    }
}
