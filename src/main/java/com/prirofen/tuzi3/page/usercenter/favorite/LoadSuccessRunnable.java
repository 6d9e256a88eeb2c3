/*
 * Delivers a loaded page model, which may be null, to the callback on the render thread;
 * PlaylistPageLoadCallback treats a null or empty model as a failed page.
 */
package com.prirofen.tuzi3.page.usercenter.favorite;

import com.prirofen.tuzi3.model.vo.MediaListPageModel;

class LoadSuccessRunnable implements Runnable {
    private final MediaListPageModel model;
    final LoadPageThread thread;

    LoadSuccessRunnable(LoadPageThread thread, MediaListPageModel tudanList) {
        this.thread = thread;
        this.model = tudanList;
    }

    @Override
    public void run() {
        if (this.thread.callback != null) {
            this.thread.callback.onSuccess(null, this.model);
        }
    }
}
