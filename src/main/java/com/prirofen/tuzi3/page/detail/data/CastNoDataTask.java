/*
 * Runnable that turns a null fetch result into an onError call, wrapping a fixed message in a new
 * DataException, when a callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

class CastNoDataTask implements Runnable {

    final CastLoadThread owner;

    CastNoDataTask(CastLoadThread loadThread) {
        this.owner = loadThread;
    }

    public void run() {
        if (owner.callback != null) {
            owner.callback.onError(null, new DataException(new Exception("草,没有数据")));
        }
    }
}
