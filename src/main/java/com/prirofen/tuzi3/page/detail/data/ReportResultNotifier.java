/*
 * Boxes ReportTask's boolean result with Boolean.valueOf and passes it to the callback's onSuccess
 * with a null tag, if a callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

class ReportResultNotifier implements Runnable {
    private final boolean success;
    final ReportTask owner;

    ReportResultNotifier(ReportTask owner, boolean success) {
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess(null, Boolean.valueOf(this.success));
        }
    }
}
