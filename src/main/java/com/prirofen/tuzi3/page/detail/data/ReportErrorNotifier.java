/*
 * Forwards ReportTask's DataException to its callback's onError with a null tag; a callback that
 * is null at run time means no call.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class ReportErrorNotifier implements Runnable {
    private final DataException exception;
    final ReportTask owner;

    ReportErrorNotifier(ReportTask owner, DataException exception) {
        this.owner = owner;
        this.exception = exception;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onError(null, this.exception);
        }
    }
}
