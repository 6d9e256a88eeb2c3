/*
 * Calls onStart with a null tag on ReportTask's callback when run, and does nothing if it is null.
 */
package com.prirofen.tuzi3.page.detail.data;

class ReportStartNotifier implements Runnable {
    final ReportTask owner;

    ReportStartNotifier(ReportTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onStart(null);
        }
    }
}
