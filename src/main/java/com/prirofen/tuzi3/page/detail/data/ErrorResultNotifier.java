/*
 * Hands a ResultStatus to the DetailLoadThread2 callback through onSuccess with a null tag; the
 * callback is read at run time, and a null callback skips the call.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.model.ResultStatus;

class ErrorResultNotifier implements Runnable {
    private final ResultStatus result;
    final DetailLoadThread2 owner;

    ErrorResultNotifier(DetailLoadThread2 owner, ResultStatus result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onSuccess(null, this.result);
        }
    }
}
