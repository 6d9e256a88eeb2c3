/*
 * Runnable holding the MediaDetailModel unwrapped by DetailLoadThread; run on the render thread,
 * it passes the model unchanged to the callback's onSuccess with a null tag, if a callback is set.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.model.vo.MediaDetailModel;

class LoadSuccessTask implements Runnable {

    final DetailLoadThread owner;
    private final MediaDetailModel detail;

    LoadSuccessTask(DetailLoadThread loadThread, MediaDetailModel videoDetailModel) {
        this.owner = loadThread;
        this.detail = videoDetailModel;
    }

    public void run() {
        if (owner.callback != null) {
            owner.callback.onSuccess(null, this.detail);
        }
    }
}
